/*
 * Shows the activity_ali2 layout, with no data loading or view setup of its own.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

public class Ali2Activity extends BaseActivity {


    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_ali2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
