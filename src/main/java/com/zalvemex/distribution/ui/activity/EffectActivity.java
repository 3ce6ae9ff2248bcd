/*
 * Shows four figures (click, fukuan, effect and jiesuan values) returned by a remote endpoint for
 * one of four types chosen with tabs. initData wires the back button and the tab listener, builds
 * four tabs, then checks how old the stored token is. A stale token triggers a token request whose
 * success saves the new token and times and then loads type 1. Otherwise type 1 loads directly.
 * Tab selections map position to a type and repeat the same age check, refreshing through
 * FlashTokenSigle before getClick when needed. The stored keys tokenQuan, TIMEALLQUAN and
 * TIMETEMPQUAN are the state these paths share.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.AllClick;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EffectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_yugu)
    TextView tvYugu;
    @BindView(R.id.tv_jieusan)
    TextView tvJieusan;
    private int tabPosition;
    private String[] tabNames;
    /**
     * Type for the current tab, 1 to 4; FlashTokenSigle reads it after a refresh so the reload
     * matches the selected tab.
     */
    private int tpye;
    /**
     * Last parsed getClick reply; it is replaced on every successful reply, even one whose data is
     * null.
     */
    private AllClick allClick;

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The listener is registered before the tabs are added, so it also receives the selection
        // TabLayout makes when the first tab is added.
        tabSelect();
        tabNames = getResources().getStringArray(R.array.item_effect);
        // Assumes the item_effect array holds at least four entries; fewer would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            tab.addTab(tab.newTab().setText(tabNames[i]), i);
        }
        // Unselected tab text is black and selected text is red, matching the red indicator.
        tab.setTabTextColors(0xFF000000, 0xFFFF0000);
        tab.setSelectedTabIndicatorColor(0xFFFF0000);
        tab.setSelectedTabIndicatorHeight(3);
        // The token counts as stale when save time plus 800 times the stored expiry is before now;
        // e.g. saved at 1,000,000 ms with expiry 7200 gives 6,760,000 ms. With nothing stored,
        // both keys default to "0", so the first run always refreshes.
        if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + 800 * Long.parseLong((Utils2.getData(mContext, "TIMETEMPQUAN", "0"))) < System.currentTimeMillis()) {
            FlashToken();
        } else {
            initAll();
        }
    }

    /**
     * Requests a new token, sending the stored username and password as phone and password. On
     * success it saves the token, the current time and the expiry, then loads type 1 through
     * initAll. Errors and cancels do nothing, so no figures load.
     */
    private void FlashToken() {
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams params = new RequestParams("http://api.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                // Only a reply with both data and a token updates storage; otherwise the old
                // values stay and no load follows.
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(mContext, "TIMEALLQUAN", "" + System.currentTimeMillis());
                    Utils2.saveData(mContext, "TIMETEMPQUAN", "" + myToken.getData().getExpiredTime());
                    initAll();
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
     * Makes the same token request as FlashToken, but after saving it reloads the type of the
     * currently selected tab instead of type 1.
     */
    private void FlashTokenSigle() {
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams params = new RequestParams("http://api.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(mContext, "TIMEALLQUAN", "" + System.currentTimeMillis());
                    Utils2.saveData(mContext, "TIMETEMPQUAN", "" + myToken.getData().getExpiredTime());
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
     * Loads the first tab's type, 1.
     */
    private void initAll() {
        getClick(1);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_effect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    private void tabSelect() {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("tabhost", tab.getPosition() + "");
                tabPosition = tab.getPosition();
                // Positions 0, 1 and 2 map to types 1, 2 and 3; any other position becomes 4.
                if (tabPosition == 0) {
                    tpye = 1;
                } else if (tabPosition == 1) {
                    tpye = 2;
                } else if (tabPosition == 2) {
                    tpye = 3;
                } else {
                    tpye = 4;
                }
                // Same staleness test as initData; a stale token is refreshed first, so getClick
                // then reads the new tokenQuan.
                if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + 800 * Long.parseLong((Utils2.getData(mContext, "TIMETEMPQUAN", "0"))) < System.currentTimeMillis()) {
                    FlashTokenSigle();
                } else {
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
     * Posts the type in the body and the saved tokenQuan in the query string, then fills the four
     * text views from the parsed reply. The two money fields get a ￥ prefix.
     */
    private void getClick(int type) {
        RequestParams params = new RequestParams("http://api.example/api/agents/aliList?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        params.addBodyParameter("type", "" + type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result5678", result);
                Gson gson = new Gson();
                allClick = gson.fromJson(result, AllClick.class);
                // A reply without data leaves the views showing their previous values.
                if (allClick.getData() == null) {
                    return;
                }
                tvClick.setText(allClick.getData().getClick());
                tvPayNum.setText(allClick.getData().getFukuan());
                tvYugu.setText("￥" + allClick.getData().getEffect());
                tvJieusan.setText("￥" + allClick.getData().getJiesuan());
                Log.e("result5678", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result5678", ex.toString());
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
}
