/*
 * Shows the saved choice as two radio buttons and saves the new value as soon as one is checked;
 * there is no separate save step.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.utils.Utils2;

/**
 * 图片设置: what the QR code of the share poster carries, saved under "type_tao_lian" ("lian" =
 * short link, the default; "tao" = 淘口令). The TransformLink screens read it when they draw the
 * poster and offer the same choice (rb_lian / rb_tao).
 */
public class PicActivity extends BaseActivity {
    @BindView(R.id.rb_lian)
    RadioButton rbLian;
    @BindView(R.id.rb_tao)
    RadioButton rbTao;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any stored value other than "lian" checks rbTao.
        if (Utils2.getData(mContext, "type_tao_lian", "lian").equals("lian")) {
            rbLian.setChecked(true);
        } else {
            rbTao.setChecked(true);
        }
        // The listeners are attached after the initial check, so restoring the saved state does
        // not write it back.
        rbLian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isChecked guard skips the event for the button being unchecked, so only the
                // newly chosen one writes.
                if (isChecked) {
                    Utils2.saveData(mContext, "type_tao_lian", "lian");
                }
            }
        });
        rbTao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Saved immediately, so leaving the screen needs no further action.
                    Utils2.saveData(mContext, "type_tao_lian", "tao");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
