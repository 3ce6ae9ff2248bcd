/*
 * Activity that only supplies its layout, activity_get_password. Both setup hooks are empty, so
 * the screen has no data loading or click handling of its own.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

//重置密码
public class GetPasswordActivity extends BaseActivity {


    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_get_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

}
