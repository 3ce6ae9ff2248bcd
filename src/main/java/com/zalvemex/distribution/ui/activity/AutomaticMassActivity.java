/*
 * Edits two groups of settings that are stored through Utils2. The first group is etQQ with etT1
 * to etT3, saved under "QQ" and "time1" to "time3". The second group is etTimew1 to etTimew3 with
 * etWeixin, saved under "timew1" to "timew3" and "WEIXIN". initData fills every field, with an
 * empty default. Each group has its own save button, so saving one group leaves the other's stored
 * values unchanged. The back icon finishes the screen.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.utils.Utils2;

public class AutomaticMassActivity extends BaseActivity {
    @BindView(R.id.et_QQ)
    EditText etQQ;
    @BindView(R.id.et_time1)
    EditText etT1;
    @BindView(R.id.et_time2)
    EditText etT2;
    @BindView(R.id.et_time3)
    EditText etT3;
    @BindView(R.id.tv_save_qq)
    TextView tvSaveQq;
    @BindView(R.id.et_timew1)
    EditText etTimew1;
    @BindView(R.id.et_timew2)
    EditText etTimew2;
    @BindView(R.id.et_weixin)
    EditText etWeixin;
    @BindView(R.id.et_timew3)
    EditText etTimew3;

    /**
     * Every key defaults to an empty string, so a field stays blank until its group has been saved
     * once.
     */
    @Override
    protected void initData() {
        etQQ.setText(Utils2.getData(this, "QQ", ""));
        etT1.setText(Utils2.getData(this, "time1", ""));
        etT2.setText(Utils2.getData(this, "time2", ""));
        etT3.setText(Utils2.getData(this, "time3", ""));
        etTimew1.setText(Utils2.getData(this, "timew1", ""));
        etTimew2.setText(Utils2.getData(this, "timew2", ""));
        etTimew3.setText(Utils2.getData(this, "timew3", ""));
        etWeixin.setText(Utils2.getData(this, "WEIXIN", ""));
        // Shows a hint toast every time this field gains focus. Losing focus does nothing, and the
        // typed value is not checked here or on save.
        etTimew1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Utils2.showToast(AutomaticMassActivity.this, "不要低于2000", Toast.LENGTH_LONG);
                }
            }
        });
        // Same focus hint pattern as etTimew1, with its own message.
        etTimew2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Utils2.showToast(AutomaticMassActivity.this, "不要低于20", Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_automatic_mass;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * One handler for three ids, dispatched by the clicked view's id. Each id must also be wired
     * in the generated binding.
     */
    @OnClick({R.id.iv_back, R.id.tv_save_qq, R.id.tv_save_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Saves only the first group. The second group's fields are not read, so any unsaved
            // edits there stay unsaved.
            case R.id.tv_save_qq:
                Utils2.saveData(this, "QQ", etQQ.getText().toString());
                Utils2.saveData(this, "time1", etT1.getText().toString());
                Utils2.saveData(this, "time2", etT2.getText().toString());
                Utils2.saveData(this, "time3", etT3.getText().toString());
                Utils2.showToast(this, "已保存", Toast.LENGTH_LONG);
                break;
            case R.id.tv_save_wx:
                // Saves only the second group, under the same keys that initData reads.
                Utils2.saveData(this, "timew1", etTimew1.getText().toString());
                Utils2.saveData(this, "timew2", etTimew2.getText().toString());
                Utils2.saveData(this, "timew3", etTimew3.getText().toString());
                Utils2.saveData(this, "WEIXIN", etWeixin.getText().toString());
                Utils2.showToast(this, "已保存", Toast.LENGTH_LONG);
                break;

        }
    }
}
