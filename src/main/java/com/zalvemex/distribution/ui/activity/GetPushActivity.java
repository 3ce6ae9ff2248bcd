/*
 * Shows a push-message detail screen built from six string extras on the launching Intent: title,
 * content, time, explain, content2 and understand. initView reads each extra and either sets it on
 * its bound TextView or hides that view when the extra equals "无". initData loads nothing. The
 * back icon is wired through a Butter Knife click binding that calls onClick, which closes the
 * screen.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

//推送详情页面
public class GetPushActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_understand)
    TextView tvUnderstand;
    private String title;
    private String content;
    private String time;
    private String explain;
    private String content2;
    private String understand;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_get_push;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra is null, which does not equal "无", so its view stays visible and is
        // given null text.
        Intent intent = getIntent();
        title=  intent.getStringExtra("title");
        content=  intent.getStringExtra("content");
        time=  intent.getStringExtra("time");
        explain=  intent.getStringExtra("explain");
        content2=  intent.getStringExtra("content2");
        understand=  intent.getStringExtra("understand");
        Log.e("TAG", "123123");
        // "无" marks a field that should be hidden
        if ("无".equals(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if ("无".equals(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }

        if ("无".equals(time)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setText(time);
        }
        if ("无".equals(explain)) {
            tvExplain.setVisibility(View.GONE);
        } else {
            tvExplain.setText(explain);
        }
        if ("无".equals(content2)) {
            tvContent2.setVisibility(View.GONE);
        } else {
            tvContent2.setText(content2);
        }
        if ("无".equals(understand)) {
            tvUnderstand.setVisibility(View.GONE);
        } else {
            tvUnderstand.setText(understand);
        }

    }

    /**
     * Bound to iv_back by GetPushActivity_ViewBinding. Finishing returns to the screen below.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
