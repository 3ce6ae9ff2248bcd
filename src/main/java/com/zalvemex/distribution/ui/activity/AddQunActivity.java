/*
 * Screen for adding a group. On open it shows a warning dialog with a custom title and message.
 * Its back arrow closes the screen, and its confirm button opens UseGuideActivity.
 */
package com.zalvemex.distribution.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

public class AddQunActivity extends BaseActivity{
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_qun)
    ListView lvQun;
    /**
     * Kept as a field so promptDialog can set the title text after inflating.
     */
    private TextView promptTittle;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_add_qun;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //显示提示对话框
        promptDialog();
    }

    /**
     * Builds the dialog from two inflated layouts: prompt_title for the header and prompt_layout
     * for the body. The confirm button has no listener, so pressing it only dismisses the dialog.
     */
    private void promptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddQunActivity.this);// 创建对话框

        View customTitleView = getLayoutInflater().inflate(R.layout.prompt_title, null);
        promptTittle = (TextView) customTitleView.findViewById(R.id.tv_prompt_tittle);
        promptTittle.setText("提示!");
        builder.setCustomTitle(customTitleView);

        View dialogContentView = getLayoutInflater().inflate(R.layout.prompt_layout, null);
        TextView promptMsg = (TextView) dialogContentView.findViewById(R.id.tv_msg);
        promptMsg.setText("请不要再电脑上登录微信机器人账号,否则机器人将会掉线,您的服务也会中断哦！");
        builder.setView(dialogContentView);

        //对话框--设置“确定”关闭对话框
        builder.setPositiveButton("确定", null);
        builder.show();//显示对话框
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_refresh, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent(AddQunActivity.this,UseGuideActivity.class);
                startActivity(intent);
                break;
        }
    }
}
