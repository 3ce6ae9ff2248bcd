/*
 * Screen with an image that opens AddQunActivity when tapped and a back button that closes the
 * screen; the refresh-and-info row is bound to a click handler whose case does nothing.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

public class WxSaoActivity extends BaseActivity {
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.ll_refresh_and_info)
    LinearLayout llRefreshAndInfo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_wx_sao;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The image listener is attached by hand in initView, while the back button and info row
        // are wired through the @OnClick method below.
        ivEwm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WxSaoActivity.this,AddQunActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_refresh_and_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_refresh_and_info:
                break;
        }
    }

    @Override
    protected void initData() {

    }

}
