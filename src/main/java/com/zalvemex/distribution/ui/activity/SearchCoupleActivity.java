/*
 * Searches a remote item-search service by keyword for products that carry coupons and lists each
 * one with its best commission rate. A search click goes through initClick to getCommonInfo, whose
 * network callback parses the reply into the shared commonData field and posts a message code to
 * mHandler. The handler then shows a toast or, for code 3, builds CouponBean2 rows from commonData
 * and hands them to MySearchAdapter. The paste/reset label on tvPasteEmpty is kept in step with
 * the input by a TextWatcher and decides what a click on it does. loadingDialog, created in
 * initView, is shown before each request and dismissed by every handled message code.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mingle.widget.ShapeLoadingDialog;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.CommonData;
import com.zalvemex.distribution.bean.my_data.CouponBean2;
import com.zalvemex.distribution.ui.adapter.MySearchAdapter;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchCoupleActivity extends BaseActivity {

    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.tv_paste_empty)
    TextView tvPasteEmpty;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_quans)
    ListView lvQuans;
    private ShapeLoadingDialog loadingDialog;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private CommonData commonData;
    /**
     * Built with the no-argument Handler constructor during field initialization, so it binds to
     * the looper of the thread constructing the activity. Network callbacks post codes here so
     * that dialogs, toasts and the list are only touched from that thread. Code 1 means access
     * restricted, 2 no coupon found, 3 results ready in commonData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadingDialog.dismiss();
                    Utils2.showToast(mContext, "pid格式错误", 1);
                    break;
                case 1:
                    Utils2.showToast(mContext, "访问受限,稍后再试", 1);
                    loadingDialog.dismiss();
                    break;
                case 2:
                    Utils2.showToast(mContext, "没有找到隐藏券", 1);
                    loadingDialog.dismiss();
                    break;
                case 3:
                    loadingDialog.dismiss();


                    // Each page item becomes one CouponBean2. The loop reads commonData, which the
                    // network callback assigns before it sends code 3.
                    List<CouponBean2> bean = new ArrayList<>();
                    for (int i = 0; i < commonData.getData().getPageList().size(); i++) {
                        HashMap data = commonData.getData().getPageList().get(i).getTkSpecialCampaignIdRateMap();

                        // temp ends as the largest value in the item's campaign rate map, parsed
                        // from each value's string form. A null or empty map, or a map of only
                        // negative values, leaves it at 0.
                        double temp = 0;
                        if (data != null) {
                            Iterator iter = data.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                Double val = Double.parseDouble(entry.getValue().toString());

                                if (val >= temp) {
                                    temp = val;
                                }
                            }
                        }

                        // Formats with at least one integer digit and exactly one decimal, e.g. 40
                        // becomes "40.0". DecimalFormat rounds half-even by default.
                        DecimalFormat df = new DecimalFormat("######0.0");
                        double common = commonData.getData().getPageList().get(i).getTkRate();
                        double high = commonData.getData().getPageList().get(i).getEventRate();
                        double design = temp;
                        double bigest1 = getBigest(common, high, design);

                        // Worked example: common 10, high 30 and a map maximum of 35 give bigest1
                        // 35, labelled 定向. If Utils2.getData returns 0.5 under "bili", this
                        // becomes 17.5. Its passed default "0" gives a rate of 0.0.
                        double bigest = Double.parseDouble(df.format(Double.parseDouble(Utils2.getData(mContext, "bili", "0")) * bigest1));
                        String type = getType(common, high, design);
                        // quanHou is the discounted price minus the coupon amount, e.g. 50 − 10 =
                        // 40. yongJin is quanHou times bigest percent, here 40 × 0.175 = 7.0, so
                        // bili shows "17.5% (7.0)".
                        Double quanHou = commonData.getData().getPageList().get(i).getZkPrice() - commonData.getData().getPageList().get(i).getCouponAmount();
                        double yongJin = quanHou * (bigest / 100);
                        CouponBean2 couponBean = new CouponBean2();
                        couponBean.setGoodsId(commonData.getData().getPageList().get(i).getAuctionId() + "");
                        couponBean.setBili(bigest + "% (" + df.format(yongJin) + ")");
                        couponBean.setImgPic(commonData.getData().getPageList().get(i).getPictUrl());
                        couponBean.setInfo(commonData.getData().getPageList().get(i).getCouponInfo());
                        couponBean.setPriceYuan(commonData.getData().getPageList().get(i).getZkPrice() + "");
                        couponBean.setPriceHou(df.format(quanHou));
                        couponBean.setPriceYouhui(commonData.getData().getPageList().get(i).getCouponAmount() + "");
                        couponBean.setSales(commonData.getData().getPageList().get(i).getBiz30day() + "");
                        couponBean.setPrice("原价:" + commonData.getData().getPageList().get(i).getZkPrice() + " 券后价:" + df.format(quanHou));
                        // Strips the <span class=H> wrappers from the title so that plain text is
                        // shown.
                        String title = commonData.getData().getPageList().get(i).getTitle().replaceAll("<span class=H>", "").replaceAll("</span>", "");
                        couponBean.setTitle(title);
                        couponBean.setShopUrl(commonData.getData().getPageList().get(i).getAuctionUrl());
                        couponBean.setType(type);
                        bean.add(couponBean);

                    }
                    // A new adapter replaces the list contents on each successful search.
                    MySearchAdapter adapter = new MySearchAdapter(mContext, bean);
                    lvQuans.setAdapter(adapter);


                    break;

            }
        }
    };

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_couple;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingDialog = new ShapeLoadingDialog(mContext);
        loadingDialog.setLoadingText("加载中...");
        loadingDialog.setBackground(0xFFFFFF);

        // Sets the tvPasteEmpty label to paste when the input is empty and to reset otherwise.
        // onClick compares this label against the same literal, so both places must keep identical
        // text.
        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etUrl.getText().toString().equals("")) {
                    tvPasteEmpty.setText("一键粘贴");
                } else {
                    tvPasteEmpty.setText("重置");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @OnClick(R.id.tv_search)
    public void onClick2() {
        initClick();
    }

    @OnClick(R.id.tv_paste_empty)
    public void onClick() {
        // Paste fills the field from Utils2.getCmb, and reset clears it. Either setText fires the
        // watcher, which flips the label.
        if (tvPasteEmpty.getText().toString().equals("一键粘贴")) {
            etUrl.setText(Utils2.getCmb(mContext));
        } else {
            etUrl.setText("");
        }
    }

    /**
     * Input containing "http" anywhere is rejected with a toast and no request is made. Any other
     * text, including an empty field, is sent as the query while the loading dialog is shown.
     */
    private void initClick() {
        if (etUrl.getText().toString().contains("http")) {
            Utils2.showToast(mContext,"不支持链接查询方式",1);
        } else {
            loadingDialog.show();
            String temp = etUrl.getText().toString();
            getCommonInfo(temp);
        }


    }

    private void getCommonInfo(String temp) {
        // The URL fixes page 1 and 30 items per page. q carries the user text and _t the current
        // time in milliseconds, so each request carries a different value.
        final RequestParams params = new RequestParams("http://pub.alimama.com/items/search.json?toPage=1&dpyhq=1&auctionTag=&perPageSize=30&shopTag=yxjh,dpyhq");
        params.addBodyParameter("q", temp);
        params.addBodyParameter("_t", "" + System.currentTimeMillis());

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();

                // A reply holding an HTML script body or the access-restricted text is mapped to
                // code 1 before any JSON parsing.
                if (s.contains("<body><script type=\"text/javascript\">") || s.contains("亲，访问受限了")) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    commonData = gson.fromJson(s, CommonData.class);
                    // Status OK gives code 2 if the first item's couponInfo equals "无" and code 3
                    // otherwise. NORESULT gives 2, and any other status sends no message.
                    if (commonData.getData().getHead().getStatus().equals("OK")) {
                        if (commonData.getData().getPageList().get(0).getCouponInfo().equals("无")) {
                            mHandler.sendEmptyMessage(2);
                        } else {
                            mHandler.sendEmptyMessage(3);
                        }
                    } else if (commonData.getData().getHead().getStatus().equals("NORESULT")) {
                        mHandler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // A socket timeout is mapped to message 2; any other error to message 1.
                if (throwable.toString().contains("java.net.SocketTimeoutException")) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Uses the same comparisons as getBigest, so the label always names the rate that was chosen.
     * For example, 10, 10, 5 gives 普通 and 10, 30, 35 gives 定向.
     */
    private String getType(Double common, Double high, Double design) {
        String temp;
        if (common >= high && common >= design) {
            temp = "普通";
        } else if (high > common && high >= design) {
            temp = "高佣";
        } else {
            temp = "定向";
        }
        return temp;
    }

    /**
     * Ties favour temp1. temp2 must strictly exceed temp1 but only match temp3, so (10, 30, 30)
     * returns temp2's 30 and temp3 takes every remaining case.
     */
    public Double getBigest(Double temp1, Double temp2, Double temp3) {
        if (temp1 >= temp2 && temp1 >= temp3) {
            return temp1;
        }
        if (temp2 > temp1 && temp2 >= temp3) {
            return temp2;
        } else {
            return temp3;
        }
    }
}
