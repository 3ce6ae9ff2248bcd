/*
 * Shows a guide screen whose only handled actions are closing it and opening a delete prompt.
 * Butter Knife routes four clicks into onClick; tv_del calls promptDialog. promptDialog inflates a
 * custom title layout and a message layout into an AlertDialog with confirm and cancel buttons.
 * initData and initView leave the bound list and text views as laid out.
 */
package com.zalvemex.distribution.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

/*
* 使用指南
* */
public class UseGuideActivity extends BaseActivity {

    @BindView(R.id.lv_qun)
    ListView lvQun;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * Reassigned to the newly inflated title text each time promptDialog runs.
     */
    private TextView promptTittle;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_use_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    /**
     * Four ids are bound; back closes the guide and tv_del asks to delete. The info and weixin
     * clicks fall to default and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_info, R.id.tv_weixin, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_del:
                promptDialog();
                break;
                default:
                    break;
        }
    }

    /**
     * Builds and shows a new dialog on every call; the negative button's null listener means that
     * button only dismisses.
     */
    private void promptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent, so no parent applies the layout params of prompt_title's
        // root.
        View titleView = getLayoutInflater().inflate(R.layout.prompt_title, null);
        promptTittle = (TextView) titleView.findViewById(R.id.tv_prompt_tittle);
        promptTittle.setText("删除提示!");
        builder.setCustomTitle(titleView);
        View view = getLayoutInflater().inflate(R.layout.prompt_layout, null);
        TextView promptMsg = (TextView) view.findViewById(R.id.tv_msg);
        promptMsg.setText("删除后,您将自动放弃机器人管理群的群数据!您是否确定删除?");
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("再想想", null);
        builder.show();
    }
}
