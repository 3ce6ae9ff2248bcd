/*
 * Shows account figures in two tabs: a balance, this and last month's amounts, a team name, and
 * click, payment and effect counts for the type picked by the tab, plus rows that open other
 * screens or are hidden according to saved flags. initView builds the tabs, sets row visibility
 * and checks the saved token's age. A stale token triggers a login that stores a new token and
 * then loads. Otherwise initAll fires the data requests at once. Tab selection and pull-to-refresh
 * repeat the same age check. Every request is an asynchronous POST whose callback writes straight
 * into the bound views.
 */
package com.zalvemex.distribution.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.dialog.widget.popup.BubblePopup;
import com.google.gson.Gson;
import com.mingle.widget.ShapeLoadingDialog;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.my_data.AllClick;
import com.zalvemex.distribution.bean.my_data.MoneyLost;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.my_data.TeamInfo;
import com.zalvemex.distribution.bean.my_data.TodayOrYesterday;
import com.zalvemex.distribution.ui.activity.EffectActivity;
import com.zalvemex.distribution.ui.activity.GetMoneyActivity;
import com.zalvemex.distribution.ui.activity.GoodsDetailActivity;
import com.zalvemex.distribution.ui.activity.MoreDangJia2Activity;
import com.zalvemex.distribution.ui.activity.NextActivity;
import com.zalvemex.distribution.ui.activity.RankingActivity;
import com.zalvemex.distribution.ui.activity.ShopwebActivity;
import com.zalvemex.distribution.ui.activity.TuanActivity;
import com.zalvemex.distribution.utils.SendUtils;
import com.zalvemex.distribution.utils.Utils2;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchCoupon2Fragment extends BaseFragment {

    /**
     * Last parsed reply of getClick. Each reply replaces it, including one whose data is null.
     */
    private AllClick allClick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_form;
    }

    @BindView(R.id.tab)
    TabLayout tab;

    private String[] tabNames;
    /**
     * Last parsed effect reply. getBen fills tvThisMonth and getShang fills tvLastMonth, and only
     * when its status code is 200.
     */
    private TodayOrYesterday todayOrYesterday;

    @BindView(R.id.tv_all_click)
    TextView tvAllClick;

    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;

    @BindView(R.id.tv_all_pay)
    TextView tvAllPay;

    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.tv_this_month)
    TextView tvThisMonth;

    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;

    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;

    @BindView(R.id.rl_more)
    RelativeLayout rlMore;

    @BindView(R.id.btn_get_money)
    Button btnGetMoney;

    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_tuan)
    RelativeLayout rlTuan;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;

    @BindView(R.id.rl_three)
    RelativeLayout rlThree;

    @BindView(R.id.tv_today_or_yesterday)
    TextView tvTodayOrYesterday;

    @BindView(R.id.tv_click1)
    TextView tvClick1;

    @BindView(R.id.tv_click2)
    TextView tvClick2;

    /**
     * Last parsed balance reply. Its message text, prefixed with ￥, is what appears as the
     * balance.
     */
    private MoneyLost moneyLost;

    /**
     * Index of the last tab reported to the listener. It is written only in onTabSelected.
     */
    private int tabPosition;

    @BindView(R.id.main_srl)
    SwipeRefreshLayout swip;

    /**
     * Type sent to getClick: 1 for tab 0, 2 for tab 1. It stays 0 until a tab is selected after
     * the listener is registered. FlashToken2 reads it when its login reply arrives.
     */
    private int tpye;//1是今日2是昨日

    private Object tuanName;

    @BindView(R.id.tv_tuan_name)
    TextView tv_tuan_name;

    @BindView(R.id.rl_daili)
    RelativeLayout rlDaili;
    /**
     * Shown only before a tab-triggered getClick. Both getClick's success and error callbacks
     * dismiss it, even on paths that never showed it.
     */
    private ShapeLoadingDialog loadingDialog;

    @Override
    protected void initView(View convertView) {
        // The array must hold at least two names, because the loop reads indices 0 and 1.
        tabNames = getResources().getStringArray(R.array.item_effect_short);
        //每个Tab都通过newTab()创建
        for (int i = 0; i < 2; i++) {
            tab.addTab(tab.newTab().setText(tabNames[i]), i);
        }
        // Must exist before tabSelect registers the listener, since the listener calls
        // loadingDialog.show().
        loadingDialog = new ShapeLoadingDialog(getActivity());
        loadingDialog.setLoadingText("加载中...");
        loadingDialog.setBackground(0xFFFFFF);
        tab.getTabAt(0);
        // The listener is added after the tabs. TabLayout auto-selects the first tab it adds, and
        // that happens before any listener exists, so the first type-1 load comes from initAll
        // instead.
        tabSelect();
        //团长
        if (Utils2.getData(getActivity(), "is_leader_team", "0").equals("1")) {
            rlTuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TuanActivity.class);
                    startActivity(intent);
                }
            });
        } else if (Utils2.getData(getActivity(), "is_leader_team", "0").equals("2")) {
            rlTuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), RankingActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            rlTuan.setVisibility(View.GONE);
        }

        // The rows below show only when their saved flag is exactly the string "true". The default
        // "1", or any other value, hides them.
        if (Utils2.getData(getActivity(), "sub", "1").equals("true")) {
            rlTwo.setVisibility(View.VISIBLE);
        } else {
            rlTwo.setVisibility(View.GONE);
        }

        if (Utils2.getData(getActivity(), "sub1", "1").equals("true")) {
            rlThree.setVisibility(View.VISIBLE);
        } else {
            rlThree.setVisibility(View.GONE);
        }

        if (Utils2.getData(getActivity(), "wechat_sub", "1").equals("true")) {
            rlWx.setVisibility(View.VISIBLE);
        } else {
            rlWx.setVisibility(View.GONE);
        }

        //代理
        if (Utils2.getData(getActivity(), "url", "").isEmpty()) {
            // An empty saved url hides this row. Otherwise the tap and the long-press both read
            // the url again when they fire, so a value saved later is used.
            rlDaili.setVisibility(View.GONE);
        } else {
            rlDaili.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ShopwebActivity.class);
                    intent.putExtra("url", Utils2.getData(getActivity(), "url", ""));
                    startActivity(intent);
                }
            });

            // The long-press opens a dialog offering the url as text or as a picture. Returning
            // true consumes the press, so no click follows it.
            rlDaili.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.share_pic_dialog, null);
                    builder.setView(inflate);
                    TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
                    TextView tvShare = (TextView) inflate.findViewById(R.id.tv_share);
                    final RadioButton rbUrl = (RadioButton) inflate.findViewById(R.id.rb_url);
                    final RadioButton rbPic = (RadioButton) inflate.findViewById(R.id.rb_pic);
                    // show() both creates and displays the dialog. The handle is final so both
                    // inner listeners can dismiss it.
                    final AlertDialog alertDialog = builder.show();
                    //取消分享
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    //分享
                    tvShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog closes first. If neither radio button is checked, nothing
                            // further happens.
                            alertDialog.dismiss();
                            //判断什么均为选中
                            if (rbUrl.isChecked()) {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, Utils2.getData(getActivity(), "url", ""));
                                startActivity(shareIntent);
                            }
                            if (rbPic.isChecked()) {
                                // shareFile is the folder and shareImgPath is share_add.jpg inside
                                // it. That name matches the "share_add" passed to getSharePic, and
                                // shareFile then sends whatever is at that path.
                                String shareFile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "haoquan";
                                //保存图片路径
                                String shareImgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "haoquan" + File.separator + "share_add.jpg";
                                //下载图片分享
                                SendUtils.getSharePic(shareFile, getActivity(), Utils2.getData(getActivity(), "url", ""), "share_add");
                                SendUtils.shareFile(getActivity(), shareImgPath, null, null);
                            }
                        }
                    });
                    return true;
                }
            });
        }

        // The indicator height is given in pixels.
        tab.setSelectedTabIndicatorHeight(3);
        //检查token是否过期
        if (Long.parseLong(Utils2.getData(getActivity(), "TIMEALLQUAN", "0")) + Long.parseLong(Utils2.getData(getActivity(), "TIMETEMPQUAN", "0")) * 800 < System.currentTimeMillis()) {
            //token过期
            FlashToken();

        } else {
            //token未过期
            initAll();
        }

        //刷新
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Selecting tab 0 resets the type to 1. If tab 1 was showing, this fires the tab
                // listener, so its own type-1 request runs alongside the one from initAll. If tab
                // 0 is already selected, the reselect callback is empty and nothing extra runs.
                tab.getTabAt(0).select();
                //检查token是否过期
                if (Long.parseLong(Utils2.getData(getActivity(), "TIMEALLQUAN", "0")) + Long.parseLong(Utils2.getData(getActivity(), "TIMETEMPQUAN", "0")) * 800 < System.currentTimeMillis()) {
                    //token过期
                    FlashToken();

                } else {
                    //token未过期
                    initAll();
                }
            }
        });
    }

    /**
     * Posts the saved username and password, each "0" if never saved, as phone and password. A
     * reply that carries a token stores it with the current time and its expiry, then runs
     * initAll. Errors and cancellations are only logged, and no data request follows them.
     */
    private void FlashToken() {
        //获取帐号和密码
        String username = Utils2.getData(getActivity(), "username", "0");
        String password = Utils2.getData(getActivity(), "password", "0");

        RequestParams params = new RequestParams("http://api.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("tokensss", "token response received");

                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                // A reply without data or token saves nothing. The stored times stay as they were,
                // so the next age check still sends a login.
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    //保存token和当前时间
                    Utils2.saveData(getActivity(), "tokenQuan", myToken.getData().getToken());
                    // Saved as decimal millisecond text, because the age check reads it back with
                    // Long.parseLong.
                    Utils2.saveData(getActivity(), "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(getActivity(), "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    initAll();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("tokensss", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("tokensss", cex.toString());

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same login as FlashToken, but after a successful reply it reloads only the click figures.
     * The tab listener uses this path. Its errors and cancellations are ignored without any log.
     */
    private void FlashToken2() {
        //获取帐号和密码
        String username = Utils2.getData(getActivity(), "username", "0");
        String password = Utils2.getData(getActivity(), "password", "0");

        RequestParams params = new RequestParams("http://api.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("token", "token response received");
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    //保存token和当前时间
                    Utils2.saveData(getActivity(), "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(getActivity(), "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(getActivity(), "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    // Uses tpye as it is when the reply arrives. If another tab was picked
                    // meanwhile, that tab's type is requested.
                    getClick(tpye);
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

    /**
     * Starts four independent requests with no order between them, so each reply updates its own
     * views whenever it lands. The click listeners are set again on every call, and
     * setOnClickListener replaces the previous ones, so each view keeps a single handler.
     */
    private void initAll() {
        getAllMoney();
        getTuanName();
        getTodayAndYesterday();
        // Always type 1, matching tab 0, which refresh selects and which TabLayout selects at
        // start.
        getClick(1);

        rlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EffectActivity.class);
                startActivity(intent);
            }
        });


        btnGetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GetMoneyActivity.class);
                startActivity(intent);
            }
        });

        tvClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View inflate = View.inflate(getActivity(), R.layout.popup_bubble_text, null);
                BubblePopup bubblePopup = new BubblePopup(getActivity(), inflate);
                // The bubble is anchored to tvClick1 and shown with no enter or exit animation.
                // Its text comes entirely from the inflated layout.
                bubblePopup.anchorView(tvClick1).showAnim(null).dismissAnim(null).show();
            }
        });

        tvClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View inflate = View.inflate(getActivity(), R.layout.popup_bubble_text2, null);
                BubblePopup bubblePopup = new BubblePopup(getActivity(), inflate);
                bubblePopup.anchorView(tvClick2).showAnim(null).dismissAnim(null).show();
            }
        });

        rlTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NextActivity.class);
                // NextActivity receives the type as the string "2" here and "3" for rlThree.
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });

        rlThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NextActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

        rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreDangJia2Activity.class);
                // The "id" extra is the literal string "no".
                intent.putExtra("id", "no");
                startActivity(intent);
            }
        });
    }

    /**
     * Nothing is loaded here. All loading starts from initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Registers the handler that reloads the click figures for whichever tab becomes selected.
     * Reselect and unselect do nothing.
     */
    private void tabSelect() {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取当前tab中的position
                Log.e("tabhost", tab.getPosition() + "");
                tabPosition = tab.getPosition();
                //发请求
                if (tabPosition == 0) {
                    tpye = 1;
                } else if (tabPosition == 1) {
                    tpye = 2;
                }
                // The token counts as stale when TIMEALLQUAN + TIMETEMPQUAN × 800 is less than the
                // current milliseconds. For example, saved at 1,000,000 with TIMETEMPQUAN 3600,
                // the sum is 1,000,000 + 2,880,000 = 3,880,000. Any later clock reading counts as
                // stale. With nothing saved, both default to "0", so the sum is 0 and a login
                // always runs. Non-numeric saved text makes parseLong throw.
                if (Long.parseLong(Utils2.getData(getActivity(), "TIMEALLQUAN", "0")) + Long.parseLong(Utils2.getData(getActivity(), "TIMETEMPQUAN", "0")) * 800 < System.currentTimeMillis()) {
                    //token过期
                    FlashToken2();

                } else {
                    //token未过期
                    loadingDialog.show();
                    // Only this branch shows the loading dialog. The FlashToken2 path reloads
                    // without it.
                    getClick(tpye);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 查询总的余额
     */
    private void getAllMoney() {
        // The token goes in the query string. Both success and error stop the refresh spinner, so
        // it stops when this reply arrives, whatever the other requests are doing.
        RequestParams params = new RequestParams("http://api.example/api/agents/balance?token=" + Utils2.getData(getActivity(), "tokenQuan", ""));
        Log.e("token33", "http://api.example/api/agents/balance");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                if (swip.isRefreshing()) {
                    swip.setRefreshing(false);
                }
                moneyLost = gson.fromJson(result, MoneyLost.class);
                // Only status 200 updates the balance. Otherwise the previous text stays.
                if (moneyLost.getStatusCode() == 200) {
                    tvAllMoney.setText("￥" + moneyLost.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result123123", ex.toString());
                Utils2.showToast(getActivity(), "访问出错", Toast.LENGTH_LONG);
                if (swip.isRefreshing()) {
                    swip.setRefreshing(false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result123123", cex.toString());

            }

            @Override
            public void onFinished() {

                Log.e("result123123", "finish");
            }
        });
    }

    /**
     * 查询本月等
     */
    private void getTodayAndYesterday() {
        // Success updates the monthly views but leaves the refresh spinner alone. Only an error
        // here stops it.
        RequestParams params = new RequestParams("http://api.example/api/agents/effect?token=" + Utils2.getData(getActivity(), "tokenQuan", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                todayOrYesterday = gson.fromJson(result, TodayOrYesterday.class);
                // Any status other than 200 keeps the previous monthly text.
                if (todayOrYesterday.getStatusCode() == 200) {
                    tvThisMonth.setText("￥" + todayOrYesterday.getBen());
                    tvLastMonth.setText("￥" + todayOrYesterday.getShang());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils2.showToast(getActivity(), "访问出错", Toast.LENGTH_LONG);
                if (swip.isRefreshing()) {
                    swip.setRefreshing(false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取今日和昨日的信息的明细
     */
    private void getClick(int type) {
        // The type goes as a body field, "1" or "2", alongside the token in the query string.
        RequestParams params = new RequestParams("http://api.example/api/agents/aliList?token=" + Utils2.getData(getActivity(), "tokenQuan", ""));
        params.addBodyParameter("type", type + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result123123", result);
                Gson gson = new Gson();
                allClick = gson.fromJson(result, AllClick.class);
                // The dialog is dismissed before the null check, so a reply without data still
                // clears it.
                loadingDialog.dismiss();
                // A reply without data leaves the previous figures on screen.
                if (allClick.getData() == null) {
                    return;
                }
                // Settlement is shown with a label and ￥. The three counts are set as returned.
                tvTodayOrYesterday.setText("结算预估收入:￥" + allClick.getData().getJiesuan());
                tvAllClick.setText(allClick.getData().getClick());
                tvAllPay.setText(allClick.getData().getFukuan());
                tvResult.setText(allClick.getData().getEffect());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result123123", ex.toString());
                loadingDialog.dismiss();
                Utils2.showToast(getActivity(), "访问出错", Toast.LENGTH_LONG);
                if (swip.isRefreshing()) {
                    swip.setRefreshing(false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result5678", cex.toString());
            }

            @Override
            public void onFinished() {

                Log.e("result2345", "finish");
            }
        });
    }

    /**
     * 获取团名称
     */
    public void getTuanName() {
        // Fills the team heading from the team_info reply. Errors and cancellations are only
        // logged, so the heading keeps its layout text.
        RequestParams params = new RequestParams("http://api.example/api/agents/team_info?token=" + Utils2.getData(getActivity(), "tokenQuan", ""));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("resultaaa", result);
                Gson gson = new Gson();
                TeamInfo mTeamInfo = gson.fromJson(result, TeamInfo.class);
                // On status 200, the title is wrapped in the 我的团队(…) label.
                if (200 == mTeamInfo.getStatus_code()) {
                    tv_tuan_name.setText("我的团队(" + mTeamInfo.getData().getTitle() + ")");

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result123123", ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result123123", cex.toString());

            }

            @Override
            public void onFinished() {

                Log.e("result123123", "finish");
            }
        });
    }
}
