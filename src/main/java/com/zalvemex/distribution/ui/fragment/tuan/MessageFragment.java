/*
 * Shows a team-leader earnings screen. On view creation it checks the age of a locally stored
 * token and, if that check fails, refreshes the token through a login request. It then posts the
 * token to fetch team earnings, which fill seven number labels formatted to two decimals. The
 * token, its save time and its expiry value are kept in Utils2 storage under the keys tokenQuan,
 * TIMEALLQUAN and TIMETEMPQUAN, so the earnings request must follow a refresh that has saved them.
 * Two rows open detail and ranking screens, and the icon shows an explanatory bubble.
 */
package com.zalvemex.distribution.ui.fragment.tuan;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.dialog.widget.popup.BubblePopup;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.my_data.Tuanzhang;
import com.zalvemex.distribution.ui.activity.RankingActivity;
import com.zalvemex.distribution.ui.activity.TuanNumActivity;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_get_my)
    TextView tvGetMy;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_112)
    TextView tv112;
    @BindView(R.id.tv_122)
    TextView tv122;
    @BindView(R.id.tv_212)
    TextView tv212;
    @BindView(R.id.tv_222)
    TextView tv222;
    @BindView(R.id.tv_312)
    TextView tv312;
    @BindView(R.id.tv_322)
    TextView tv322;
    @BindView(R.id.rl_num)
    RelativeLayout rlNum;
    @BindView(R.id.rl_pai)
    RelativeLayout rlPai;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View convertView) {
        // A refresh happens when the save time plus 800 times the stored expiry value lies before
        // now. For example, a save time of 1,000,000 with expiry 3600 gives 1,000,000 + 2,880,000
        // = 3,880,000, so any current time past that triggers a refresh. With nothing stored, both
        // defaults are "0", the sum is 0, and the first run always refreshes.
        if (Long.parseLong(Utils2.getData(getActivity(),"TIMEALLQUAN","0"))+ 800*Long.parseLong(Utils2.getData(getActivity(),"TIMETEMPQUAN","0"))<System.currentTimeMillis() ){
            FlashTokenThenZhuanLian();
        }else {
            getTitles();
        }

        rlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TuanNumActivity.class);
                startActivity(intent);
            }
        });
        rlPai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RankingActivity.class);
                startActivity(intent);
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bubble content is inflated fresh on each tap and anchored to the icon with
                // no show or dismiss animation.
                View inflate = View.inflate(getActivity(), R.layout.popup_bubble_text_tuan, null);
                new BubblePopup(getActivity(), inflate)
                        .anchorView(iv)
                        .showAnim(null)
                        .dismissAnim(null)
                        .show();

            }
        });

    }

    /**
     * Posts the stored phone and password to obtain a new token; if neither was stored, both are
     * sent as "0".
     */
    private void FlashTokenThenZhuanLian() {
        String username = Utils2.getData(getActivity(), "username", "0");
        String password = Utils2.getData(getActivity(), "password", "0");
        RequestParams params = new RequestParams("https://api.distribution.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);

                // Only a response with both a data object and a token is saved. Otherwise, and on
                // request errors, nothing is stored and getTitles is not called, so the labels
                // stay as laid out.
                boolean token = (myToken.getData() != null) && (myToken.getData().getToken() != null);
                if (token) {

                    Utils2.saveData(getActivity(), "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(getActivity(), "TIMEALLQUAN", System.currentTimeMillis()+"");
                    // The save time and expiry are stored together so the check in initView can
                    // compare their combined value against the clock next time.
                    Utils2.saveData(getActivity(), "TIMETEMPQUAN", myToken.getData().getExpiredTime()+"");
                    getTitles();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getTitles() {
        RequestParams params = new RequestParams("https://api.distribution.example/api/agents/team_effect");
        params.addBodyParameter("token", Utils2.getData(getActivity(),"tokenQuan",""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Tuanzhang tuanzhang = gson.fromJson(result, Tuanzhang.class);
                // Only status 200 fills the labels; any other code is logged and shown to the user
                // as a long toast of the bare number.
                if (tuanzhang.getStatus_code() == 200) {
                    // Each income value goes through Double.valueOf and is printed with exactly
                    // two decimals and at least one integer digit, e.g. 1234.5 becomes 1234.50 and
                    // 0.3 becomes 0.30.
                    DecimalFormat df = new DecimalFormat("######0.00");
                    tvGetMy.setText(df.format(Double.valueOf(tuanzhang.getData().getMonth_income())));
                    tv112.setText(df.format(Double.valueOf(tuanzhang.getData().getCurmonth_leader_income())));
                    tv122.setText(df.format(Double.valueOf(tuanzhang.getData().getLastmont_leader_income())));
                    tv312.setText(df.format(Double.valueOf(tuanzhang.getData().getCurmonth_team_income())));
                    tv322.setText(df.format(Double.valueOf(tuanzhang.getData().getLastmonth_team_income())));
                    // tv212 and tv222 take today's and yesterday's team income, while tv312 and
                    // tv322 take this and last month's.
                    tv212.setText(df.format(Double.valueOf(tuanzhang.getData().getTodaymonth_team_income())));
                    tv222.setText(df.format(Double.valueOf(tuanzhang.getData().getYesterday_team_income())));
                } else {
                    Log.e("asdfasdfqq111",""+ tuanzhang.getStatus_code());
                    Utils2.showToast(getActivity(), tuanzhang.getStatus_code()+"", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged; the screen keeps whatever values it already
                // shows.
                Log.e("asdfasdfqq1112",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initData() {

    }
}
