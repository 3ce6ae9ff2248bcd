/*
 * Shows the saved copy template in an editor and writes it back on save; whitespace-only input is
 * refused with a toast, and the screen stays open.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.utils.Utils2;

/**
 * 分享模板: edits the copy template "moban1" that the TransformLink screens and the WeChat robot
 * fill in ({title} {price} {qhprice} {cvalue} {short_url} {tkpwd} {guid_content} {method}).
 * MainActivity writes the default template.
 */
public class MuBanActivity extends BaseActivity {
    @BindView(R.id.et_mo_ban)
    EditText etMoBan;

    @Override
    public int getLayoutID() {
        return R.layout.activity_mu_ban;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows an empty editor until a template has been saved.
        etMoBan.setText(Utils2.getData(mContext, "moban1", ""));
        // Puts the cursor at the end of the loaded text.
        etMoBan.setSelection(etMoBan.getText().length());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                String temp = etMoBan.getText().toString();
                // The check uses the trimmed text, but the untrimmed text is what gets stored, so
                // leading and trailing spaces and newlines are kept.
                if (temp.trim().isEmpty()) {
                    Utils2.showToast(mContext, "模板不能为空!", Toast.LENGTH_SHORT);
                } else {
                    Utils2.saveData(mContext, "moban1", temp);
                    Utils2.showToast(mContext, "保存成功", Toast.LENGTH_SHORT);
                    // The screen closes only after a successful save.
                    finish();
                }
                break;
        }
    }
}
