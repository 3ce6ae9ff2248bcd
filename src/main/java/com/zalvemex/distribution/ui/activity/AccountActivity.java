/*
 * Shows the activity_account layout, with no data loading or view setup of its own.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

public class AccountActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
