/*
 * Shows a screen with the activity_report_form layout and nothing else; initView and initData add
 * no views, listeners or data.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

public class ReportFormActivity extends BaseActivity {
    @Override
    public int getLayoutID() {
        return R.layout.activity_report_form;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
