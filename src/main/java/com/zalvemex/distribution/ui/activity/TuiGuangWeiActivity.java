/*
 * Shows the user's name, avatar and a list built from two stored strings. initData reads pidName
 * and pidValue, drops each one's first character, splits the rest on '+', and hands both arrays to
 * TuiGuangAdapter. When pidName is the "00" default the arrays stay null and the confirm button is
 * left as laid out. Name and avatar are set only when their stored values differ from the "0"
 * default.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.ui.adapter.TuiGuangAdapter;
import com.zalvemex.distribution.utils.Utils2;

public class TuiGuangWeiActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.lv_tgw)
    ListView lvTgw;
    @BindView(R.id.btn_sure)
    Button btnSure;
    private String[] timepFlag1;
    private String temp1, temp2;
    private String[] timepPid1;


    @Override
    protected void initData() {
        // "00" marks a value never stored. Only pidName is checked, and pidValue is parsed
        // whenever pidName is set, with no check of its own.
        temp1 = Utils2.getData(mContext, "pidName", "00");
        temp2 = Utils2.getData(mContext, "pidValue", "00");
        if (!temp1.equals("00")) {
            // Example: "+a+b" becomes "a+b" and then ["a", "b"]; the bracketed regex treats '+' as
            // a literal character.
            timepFlag1 = temp1.substring(1, temp1.length()).split("[+]");
            timepPid1 = temp2.substring(1, temp2.length()).split("[+]");
            // The button appears only when entries were read, and tapping it closes the screen.
            btnSure.setVisibility(View.VISIBLE);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        lvTgw.setAdapter(new TuiGuangAdapter(mContext, timepFlag1, timepPid1));

        //获取用户名称
        if (!Utils2.getData(mContext, "name", "0").equals("0")) {
            tvUserName.setText(Utils2.getData(mContext, "name", "0"));
        }
        // 获取用户头像
        if (!Utils2.getData(mContext, "pic", "0").equals("0")) {
            // Glide loads the stored avatar at its original size and caches both source and result
            // on disk.
            Glide.with(mContext)
                    .load(Utils2.getData(mContext, "pic", "0"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(ivLogo);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_tui_guang_wei;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
