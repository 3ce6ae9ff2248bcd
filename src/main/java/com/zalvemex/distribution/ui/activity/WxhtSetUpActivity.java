/*
 * Settings screen with four bound text fields and a set of clickable rows; only the back row and
 * the ll_timing row react. Tapping ll_timing builds and shows a dialog with a custom title layout
 * and a content layout holding two text fields for a begin and a finish value. References to those
 * two fields and to the title view are kept in fields, so they outlive the builder.
 */
package com.zalvemex.distribution.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

public class WxhtSetUpActivity extends BaseActivity {
    @BindView(R.id.et_timew1)
    EditText etTimew1;
    @BindView(R.id.et_timew2)
    EditText etTimew2;
    @BindView(R.id.et_timew3)
    EditText etTimew3;
    @BindView(R.id.et_msg)
    EditText etMsg;

    /**
     * These three are filled only when timingDialog runs and are null before the first dialog;
     * each new dialog replaces them.
     */
    private TextView promptTittle;
    private EditText timingBegin;
    private EditText timingFinish;

    @Override
    public int getLayoutID() {
        return R.layout.activity_wxht_set_up;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
    private void timingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置自定义标题
        View customTitleView = getLayoutInflater().inflate(R.layout.prompt_title, null);
        promptTittle = (TextView) customTitleView.findViewById(R.id.tv_prompt_tittle);
        promptTittle.setText("定时发送");
        builder.setCustomTitle(customTitleView);

        View dialogContentView = getLayoutInflater().inflate(R.layout.timing_layout, null);
        timingBegin = dialogContentView.findViewById(R.id.et_timing_begin);
        timingFinish = dialogContentView.findViewById(R.id.et_timing_finish);

        builder.setView(dialogContentView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Passing null as the negative listener means that button simply dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
    @OnClick({R.id.iv_back,R.id.ll_timing,R.id.ll_timing1,R.id.ll_timing2,R.id.ll_timing3,R.id.ll_timing4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_timing:
                timingDialog();
                break;
            // ll_timing1 to ll_timing4 are bound for clicks but fall through here with no effect.
            default:
                break;
        }
    }

}
