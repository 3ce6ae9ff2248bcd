/*
 * Edits seven text settings that are stored through Utils2 under fixed keys. initData fills each
 * field from its stored value, using a built-in default when nothing has been stored. The save
 * button writes all seven back under the same keys and shows a confirmation toast. The back icon
 * finishes the screen.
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

public class AutomaticMass2Activity extends BaseActivity {

    @BindView(R.id.et_auto1)
    EditText etAuto1;
    @BindView(R.id.et_auto2)
    EditText etAuto2;
    @BindView(R.id.et_auto)
    EditText etAuto;
    @BindView(R.id.et_auto_return_title)
    EditText etAutoReturnTitle;
    @BindView(R.id.et_auto_return_zi)
    EditText etAutoReturnZi;
    @BindView(R.id.et_auto_return_tail)
    EditText etAutoReturnTail;
    @BindView(R.id.et_auto_return_tou)
    EditText etAutoReturnTou;

    /**
     * Each load key must match the key used in onClick. Some keys do not follow their field names,
     * such as etAutoReturnZi with "AUTO1_ZI" and etAutoReturnTou with "AUTO2_TOU", so renaming one
     * side alone would lose saved values.
     */
    @Override
    protected void initData() {
        etAuto.setText(Utils2.getData(mContext, "AUTO", ""));
        etAuto1.setText(Utils2.getData(mContext, "AUTO1", "10000"));
        etAuto2.setText(Utils2.getData(mContext, "AUTO2", "20"));
        etAutoReturnTitle.setText(Utils2.getData(mContext, "AUTO_TITLE", "http://coupon.example/?r=s&kwd="));
        etAutoReturnZi.setText(Utils2.getData(mContext, "AUTO1_ZI", "找 搜"));
        etAutoReturnTail.setText(Utils2.getData(mContext, "AUTO2_TAIL", ""));
        etAutoReturnTou.setText(Utils2.getData(mContext, "AUTO2_TOU", "已查到,请点击:"));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_automatic_mass2;
    }

    /**
     * Empty because all setup happens in initData, which reads the bound fields.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * A single handler covers both ids and branches on the clicked view's id. The generated
     * binding wires it up with debounced click listeners.
     */
    @OnClick({R.id.tv_save_auto, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save_auto:
                // All seven values are saved as raw text in one pass, with no checks on format or
                // range.
                Utils2.saveData(mContext, "AUTO", etAuto.getText().toString());
                Utils2.saveData(mContext, "AUTO1", etAuto1.getText().toString());
                Utils2.saveData(mContext, "AUTO2", etAuto2.getText().toString());
                Utils2.saveData(mContext, "AUTO_TITLE", etAutoReturnTitle.getText().toString());
                Utils2.saveData(mContext, "AUTO1_ZI", etAutoReturnZi.getText().toString());
                Utils2.saveData(mContext, "AUTO2_TAIL", etAutoReturnTail.getText().toString());
                Utils2.saveData(mContext, "AUTO2_TOU", etAutoReturnTou.getText().toString());
                Utils2.showToast(mContext, "已保存", Toast.LENGTH_LONG);
                break;
        }
    }
}
