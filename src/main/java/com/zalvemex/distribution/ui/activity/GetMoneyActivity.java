/*
 * Shows an agent's withdrawal page: a list of past withdrawal records, with a header that holds
 * the balance, contact details, a payout method choice and a withdraw button. initData first
 * checks how old the stored token is. If it is stale, it fetches a new token with the saved phone
 * and password and only then loads the profile, the balance and the first history page; otherwise
 * it loads them at once. All four requests send the token saved under "tokenQuan". Paging is
 * driven by the adapter's load-more callback, which raises the shared page field, and the stored
 * withdrawal reply mTixian decides whether the button may be pressed again.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.MoneyInfo;
import com.zalvemex.distribution.bean.my_data.MoneyLost;
import com.zalvemex.distribution.bean.my_data.MoneyRerun;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.my_data.SendMsg;
import com.zalvemex.distribution.ui.adapter.MoneyQuickAdapter;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GetMoneyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Adapter whose only header is the withdrawal form. It starts from a null list, and getData
     * appends rows to it one page at a time.
     */
    private MoneyQuickAdapter mQuickAdapter;
    private MoneyLost moneyLost;
    private MoneyRerun mMoneyRerun;
    /**
     * Reply to the last withdrawal request, null until one has been parsed. getInfo wires the
     * button only while this is null, and getTixian's onFinished unlocks the button unless this
     * holds a 200.
     */
    private SendMsg mTixian;
    private SendMsg mTixian2;
    private MoneyInfo mMoneyInfo;
    /**
     * Last history page requested, counting from 1. It is raised before each load-more request and
     * lowered again if that request fails.
     */
    private int page;
    private TextView tvAllMoney;
    private LinearLayoutManager mlinearLayoutManager;

    private LayoutInflater layoutInflater;
    private View headerView;
    private TextView notice;
    private RadioButton radio1;
    private ImageView img1;
    private TextView tv1;
    private RadioButton radio2;
    private ImageView img2;
    private TextView tv2;
    private EditText et_content;
    private TextView tv_phone;
    private TextView tv_qq;
    private TextView tv_wx;
    private TextView sure;
    private LinearLayout ll;

    @Override
    protected void initData() {
        page = 1;
        // refresh the token once the stored one has expired; the history loads after it, else now
        if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) * 800l < System.currentTimeMillis()) {
            FlashToken();
        } else {
            getInfo();
            getAllMoney();
            getData(page);
        }


        // The adapter and header are built in this same call, right after the requests are sent.
        // The response callbacks write into mQuickAdapter and the header views, so they assume
        // these already exist when a reply arrives.
        mlinearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(mlinearLayoutManager);
        mQuickAdapter = new MoneyQuickAdapter(null, mContext);
        recycler.setAdapter(mQuickAdapter);
        // Makes this activity the adapter's load-more listener, so reaching the end of the list
        // calls onLoadMoreRequested.
        mQuickAdapter.setOnLoadMoreListener(this, recycler);
        layoutInflater = LayoutInflater.from(mContext);
        // The header is inflated and added only once. Its child views are cached in fields that
        // getInfo, getAllMoney and getTixian later write to.
        if (headerView == null) {
            headerView = layoutInflater.inflate(R.layout.header_ali_pay, null);
            notice = headerView.findViewById(R.id.notice);
            radio1 = headerView.findViewById(R.id.radio1);
            img1 = headerView.findViewById(R.id.img1);
            tv1 = headerView.findViewById(R.id.tv1);
            sure = headerView.findViewById(R.id.sure);
            radio2 = headerView.findViewById(R.id.radio2);
            img2 = headerView.findViewById(R.id.img2);
            tv2 = headerView.findViewById(R.id.tv2);
            et_content = headerView.findViewById(R.id.et_content);
            tv_phone = headerView.findViewById(R.id.tv_phone);
            tv_qq = headerView.findViewById(R.id.tv_qq);
            tv_wx = headerView.findViewById(R.id.tv_wx);
            ll = headerView.findViewById(R.id.ll);
            tvAllMoney = headerView.findViewById(R.id.money_all);
            notice.setText("1.微信号或者支付宝账号绑定无法修改，如替换账号联系主管\n" +
                    "2.每月21号之后可以提现上月结算预估收入\n" +
                    "3点击【我要提现】后全部款项均会转入您的账户，具体到账时间可联系主管");
            mQuickAdapter.addHeaderView(headerView);

        }
    }


    /**
     * Posts a request for one page of withdrawal history. A 200 reply with at least one record
     * appends the records and lets the adapter ask for more. A non-200 reply or an empty page
     * calls loadMoreEnd, so further scrolling triggers no more loads; for example, if page 3 comes
     * back empty, the list stops there and page stays 3.
     */
    private void getData(int page) {
        RequestParams params = new RequestParams("http://api.agency.example/api/agents/tixian_log?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        params.addBodyParameter("page", "" + page);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("result12341234", result);
                Gson gson = new Gson();
                mMoneyRerun = gson.fromJson(result, MoneyRerun.class);

                if (200 == mMoneyRerun.getStatus_code() && mMoneyRerun.getData().getData().size() != 0) {
                    Log.e("result12341234", "ok" + mMoneyRerun.getData().getData().size());
                    mQuickAdapter.addData(mMoneyRerun.getData().getData());
                    mQuickAdapter.loadMoreComplete();
                } else {
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result12341234", ex.toString());
                // The parameter shadows the field, so this sets the field one below the failed
                // page. If loading() raised page from 1 to 2 and that request fails, page returns
                // to 1, and the retry after loadMoreFail asks for page 2 again.
                GetMoneyActivity.this.page = page - 1;
                mQuickAdapter.loadMoreFail();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result12341234", cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result12341234", "finish");
            }
        });
    }

    /**
     * Fetches a new token by posting the saved phone and password. If the reply carries a token,
     * it saves the token, the current time in milliseconds and the reply's expiry value, which
     * initData compares on the next visit. It then starts the same three loads as initData's other
     * branch. If the reply has no token or the request fails, nothing is loaded and the list stays
     * empty.
     */
    private void FlashToken() {
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams params2 = new RequestParams("http://api.agency.example/api/agents/access_token");
        params2.addBodyParameter("phone", username);
        params2.addBodyParameter("password", password);
        x.http().post(params2, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson2 = new Gson();
                MyToken myToken = gson2.fromJson(result, MyToken.class);
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(mContext, "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(mContext, "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    getInfo();
                    getAllMoney();
                    // Uses the page field, which initData has just set to 1.
                    getData(page);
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

    @Override
    public int getLayoutID() {
        return R.layout.activity_get_money;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Posting to the RecyclerView defers the page request to a later pass of the UI message
        // queue instead of running it inside the adapter's own callback.
        recycler.post(new Runnable() {
            @Override
            public void run() {
                loading();
            }
        });
    }

    /**
     * Raises page before requesting, so the first load-more after initData asks for page 2.
     */
    private void loading() {
        page++;
        getData(page);
    }

    /**
     * Loads the agent's profile into the header: the phone, QQ and WeChat lines, the state of the
     * withdraw button and which payout options are offered.
     */
    private void getInfo() {
        RequestParams params2 = new RequestParams("http://api.agency.example/api/agents/users?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        x.http().post(params2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result123123", result);
                Gson gson = new Gson();
                mMoneyInfo = gson.fromJson(result, MoneyInfo.class);

                // The tv_phone check also confirms that the header views have been found before
                // any of them is written.
                if (200 == mMoneyInfo.getStatus_code() && tv_phone != null) {
                    tv_phone.setText("手机号:" + mMoneyInfo.getData().getPhone());
                    tv_qq.setText("QQ号:" + mMoneyInfo.getData().getQQ());
                    tv_wx.setText("微信:" + mMoneyInfo.getData().getWeixin());
                    // The button gets a click handler only when getIsClick is anything other than
                    // "false", null included, and no withdrawal reply is stored yet. Otherwise it
                    // shows the server's status text on the alternate background.
                    if (!"false".equals(mMoneyInfo.getData().getIsClick()) && mTixian == null) {
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getTixian();
                            }
                        });
                    } else {
                        sure.setText(mMoneyInfo.getData().getStatus());
                        sure.setBackgroundResource(R.drawable.button_get_pass2);
                    }
                    // A null or "0" getTixian_type shows the method section ll. getTixian uses the
                    // same test to decide whether to send a method and a name.
                    if (mMoneyInfo.getData().getTixian_type() == null || "0".equals(mMoneyInfo.getData().getTixian_type())) {
                        ll.setVisibility(View.VISIBLE);


                        // Each flag equal to "0" hides its radio button, icon and label, which
                        // leaves only the other option to pick.
                        if ("0".equals(mMoneyInfo.getData().getPay_ali())) {
                            radio1.setVisibility(View.GONE);
                            img1.setVisibility(View.GONE);
                            tv1.setVisibility(View.GONE);
                        }
                        if ("0".equals(mMoneyInfo.getData().getPay_wechat())) {
                            radio2.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                            img2.setVisibility(View.GONE);
                        }
                    } else {
                        ll.setVisibility(View.GONE);
                    }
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

    /**
     * Fetches the balance. A 200 reply puts its message field into the header's amount text; a
     * failed request shows an error toast.
     */
    private void getAllMoney() {
        RequestParams params2 = new RequestParams("http://api.agency.example/api/agents/balance?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        x.http().post(params2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                moneyLost = gson.fromJson(result, MoneyLost.class);
                if (moneyLost.getStatusCode() == 200) {
                    tvAllMoney.setText(moneyLost.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result123123", ex.toString());
                Utils2.showToast(mContext, "访问出错", 1);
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
     * Submits a withdrawal. When getTixian_type is null or "0" (the same test as in getInfo), the
     * user must pick an option and type an account name, which are sent as tixian_type and
     * tixian_name. Otherwise the request goes out with only the token. Both branches lock the
     * button before posting, so a second tap cannot submit twice, and turn it into a success label
     * on a 200 reply.
     */
    private void getTixian() {
        RequestParams params2 = new RequestParams("http://api.agency.example/api/agents/install_tixian?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        if (mMoneyInfo.getData().getTixian_type() == null || "0".equals(mMoneyInfo.getData().getTixian_type())) {
            // The radio2 check runs second, so if both buttons were checked, "2" is sent. With
            // neither checked, temp stays "" and the form is refused with a toast.
            String temp = "";
            if (radio1.isChecked()) {
                temp = "1";
            }
            if (radio2.isChecked()) {
                temp = "2";
            }
            if (et_content.getText().toString().isEmpty() || temp.isEmpty()) {
                Utils2.showToast(mContext, "请填写内容", 1);
            } else {
                params2.addBodyParameter("tixian_type", temp);
                params2.addBodyParameter("tixian_name", et_content.getText().toString());
                // Locked before the request is sent so that repeated taps cannot post the same
                // withdrawal again while it is in flight.
                sure.setClickable(false);
                x.http().post(params2, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Log.e("adfaf1", result);
                        mTixian = gson.fromJson(result, SendMsg.class);

                        if (200 == mTixian.getStatusCode()) {
                            Utils2.showToast(mContext, mTixian.getMessage(), 1);
                            sure.setText("申请提现成功");
                            sure.setClickable(false);
                            sure.setBackgroundResource(R.drawable.button_get_pass2);
                        } else {
                            Utils2.showToast(mContext, mTixian.getMessage(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("result123123", ex.toString());
                        Utils2.showToast(mContext, "访问出错", 1);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.e("result123123", cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.e("result123123", "finish");
                        // onFinished runs after either success or error, so any outcome other than
                        // a parsed 200 makes the button clickable again for another try.
                        if (mTixian == null || 200 != mTixian.getStatusCode()) {
                            sure.setClickable(true);
                        }
                    }
                });

            }
        } else {
            // This branch needs no form fields, so the request is sent straight away with the
            // button locked in the same way.
            sure.setClickable(false);
            x.http().post(params2, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    Log.e("adfaf2", result);
                    mTixian = gson.fromJson(result, SendMsg.class);

                    if (200 == mTixian.getStatusCode()) {
                        Utils2.showToast(mContext, mTixian.getMessage(), 1);
                        sure.setText("申请提现成功");
                        sure.setClickable(false);
                        sure.setBackgroundResource(R.drawable.button_get_pass2);
                    } else {
                        Utils2.showToast(mContext, mTixian.getMessage(), 1);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("result123123", ex.toString());
                    Utils2.showToast(mContext, "访问出错", 1);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.e("result123123", cex.toString());
                }

                @Override
                public void onFinished() {
                    Log.e("result123123", "finish");
                    if (mTixian == null || 200 != mTixian.getStatusCode()) {
                        sure.setClickable(true);
                    }
                }
            });
        }
    }
}
