/*
 * Screen whose only behaviour is its two click targets: back closes it, and tv_set_robot opens
 * WxSaoActivity.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

public class SetUpRobotActivity extends BaseActivity {


    @Override
    public int getLayoutID() {
        return R.layout.activity_set_up_robot;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_set_robot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_robot:
                Intent intent = new Intent(this, WxSaoActivity.class);
                startActivity(intent);
                // Finishing after the launch removes this screen from the back stack, so pressing
                // back in WxSaoActivity does not return here.
                finish();
                break;
        }
    }
}
