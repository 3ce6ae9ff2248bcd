/*
 * Runs a keyword product search against a remote JSON endpoint and shows the results 20 per page
 * in a list with endless scrolling and four radio-button options. A SuperFind event starts a
 * search: onMessageEvent stores the keyword, and initGroup wires the buttons and loads page 1.
 * After that, each button press or scroll to the list end calls getData12 using the shared order
 * and page fields. Each new search bumps requestGeneration, so callbacks from older requests drop
 * their results. Each result row becomes a CouponBean2 whose rate is the largest of three
 * commission rates, labelled by which one won.
 */
package com.zalvemex.distribution.ui.fragment.search;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.SuperFind;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.my_data.CommonData;
import com.zalvemex.distribution.bean.my_data.CouponBean2;
import com.zalvemex.distribution.ui.adapter.SearchQuicAllAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AllSearchFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rb_defult)
    RadioButton rbDefult;
    @BindView(R.id.rb_sell)
    RadioButton rbSell;
    @BindView(R.id.rb_tianmao)
    RadioButton rbTianmao;
    @BindView(R.id.rb_have_quan)
    RadioButton rbHaveQuan;
    @BindView(R.id.radio_group_hide)
    RadioGroup radioGroupHide;
    @BindView(R.id.re_all)
    RecyclerView reAll;
    /**
     * Keyword used by load-more paging, set by getSearchThing or by a SuperFind event.
     */
    private String search;
    /**
     * Option 1 to 4, which getData12 maps to extra query keys; left at 0 before any event, it adds
     * none of them.
     */
    private int order;
    private LinearLayoutManager mlinearLayoutManager;
    private SearchQuicAllAdapter mQuickAdapter;
    /**
     * Last page requested: reset to 1 on a new search, raised by loading and lowered again when a
     * request fails.
     */
    private int page;
    private CommonData commonData;
    /**
     * Each callback compares this with the value captured when its request started; a mismatch
     * means a newer search has cleared the list, so that reply is ignored.
     */
    private int requestGeneration;


    /**
     * Only stores the keyword; nothing is requested until paging uses it.
     */
    public void getSearchThing(String s) {
        search = s;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void initView(View convertView) {
        mlinearLayoutManager = new LinearLayoutManager(getActivity());
        reAll.setLayoutManager(mlinearLayoutManager);
        mQuickAdapter = new SearchQuicAllAdapter(getActivity(), null);
        reAll.setAdapter(mQuickAdapter);
        // Reaching the end of the list now calls onLoadMoreRequested.
        mQuickAdapter.setOnLoadMoreListener(this, reAll);
    }

    /**
     * Loads the first page for kwd with the current order, then gives each button a listener bound
     * to this kwd; a later search replaces those listeners with ones bound to the new keyword.
     */
    private void initGroup(final String kwd) {
        radioButtonGetData(kwd);

        //单选框 radiobutton
        rbDefult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A synthetic cancel event ends any touch gesture still in progress on the list
                // before its rows are cleared and reloaded.
                reAll.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                order = 1;
                rbDefult.setChecked(true);
                radioButtonGetData(kwd);
            }
        });
        rbSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reAll.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                order = 2;
                rbSell.setChecked(true);
                radioButtonGetData(kwd);
            }
        });
        rbTianmao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reAll.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                rbTianmao.setChecked(true);
                order = 3;
                radioButtonGetData(kwd);
            }
        });
        rbHaveQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reAll.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                rbHaveQuan.setChecked(true);
                order = 4;
                radioButtonGetData(kwd);
            }
        });

    }

    /**
     * Clears the rows and bumps the generation so replies still in flight are discarded, then
     * requests page 1.
     */
    private void radioButtonGetData(String kwd) {
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        requestGeneration++;
        page = 1;
        getData12(kwd, page);
    }


    /**
     * Builds the parameters from kwd, page and the order field and sends the request
     * asynchronously; the callback appends to the adapter later. Only order values 1 to 4 add
     * keys, and they differ in which filter and sort keys are sent.
     */
    private void getData12(String kwd, int page) {
        RequestParams params = new RequestParams("http://pub.alimama.com/items/search.json");
        params.addBodyParameter("q", kwd);
        params.addBodyParameter("toPage", page + "");
        params.addBodyParameter("perPageSize", "20");
        params.addBodyParameter("auctionTag", "");
        if (order == 1) {
//                   综合
            params.addBodyParameter("shopTag", "");
        }
        if (order == 2) {
//                  销量
            params.addBodyParameter("shopTag", "");
            params.addBodyParameter("queryType", "0");
            params.addBodyParameter("sortType", "9");
        }
        if (order == 3) {
//                 天猫
            params.addBodyParameter("b2c", "1");
            params.addBodyParameter("shopTag", "b2c");
        }
        if (order == 4) {
//                  有券
            params.addBodyParameter("dpyhq", "1");
            params.addBodyParameter("queryType", "0");
            params.addBodyParameter("shopTag", "dpyhq");
        }

        final int generation = requestGeneration;
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (generation != requestGeneration) {
                    return;
                }
                Gson gson = new Gson();
                commonData = gson.fromJson(result, CommonData.class);
                List<CouponBean2> beanList = new ArrayList<>();

                // A null page list leaves beanList empty, which ends load-more.
                if (commonData.getData().getPageList() != null) {
                    for (int i = 0; i < commonData.getData().getPageList().size(); i++) {
                        HashMap data1 = commonData.getData().getPageList().get(i).getTkSpecialCampaignIdRateMap();
                        // Holds the largest value in the campaign-rate map, each parsed from its
                        // string form, e.g. {"a":"12.5","b":"30"} gives 30.0; starting at zero
                        // means a missing or empty map, or one with only negative values, gives
                        // 0.0.
                        double temp = 0.0;
                        if (data1 != null) {
                            for (Object entry : data1.entrySet()) {
                                Map.Entry en = (Map.Entry) entry;
                                Double val = Double.parseDouble(en.getValue().toString());
                                if (val >= temp) {
                                    temp = val;
                                }
                            }
                        } else {
                            temp = 0.0;
                        }

                        double common = commonData.getData().getPageList().get(i).getTkRate();
                        double high = commonData.getData().getPageList().get(i).getEventRate();
                        double design = temp;


                        // Example: common 5, high 8 and design 8 give 8 with the second label,
                        // because the middle rate wins a tie with the last but loses a tie with
                        // the first.
                        double bigest = getBigest(common, high, design);
                        String type = getType(common, high, design);
                        DecimalFormat df = new DecimalFormat("######0.0");
                        // Rows without a coupon (the info equals the placeholder string) leave the
                        // after-coupon, discount and count fields empty and show the plain price;
                        // other rows fill them.
                        if (commonData.getData().getPageList().get(i).getCouponInfo().equals("无")) {
                            double d = commonData.getData().getPageList().get(i).getZkPrice() * (bigest / 100);
                            CouponBean2 couponBean = new CouponBean2();
                            couponBean.setGoodsId(commonData.getData().getPageList().get(i).getAuctionId() + "");
                            couponBean.setBili(bigest + "");
                            couponBean.setImgPic(commonData.getData().getPageList().get(i).getPictUrl());
                            couponBean.setInfo(commonData.getData().getPageList().get(i).getCouponInfo());
                            couponBean.setPriceYuan(commonData.getData().getPageList().get(i).getZkPrice() + "");
                            couponBean.setPriceHou("");
                            couponBean.setPriceYouhui("");
                            couponBean.setSales(commonData.getData().getPageList().get(i).getBiz30day() + "");
                            couponBean.setPrice(commonData.getData().getPageList().get(i).getZkPrice() + "");
                            // Strips the highlight tags around matched words, e.g. "red <span
                            // class=H>shoe</span>" becomes "red shoe".
                            String title = commonData.getData().getPageList().get(i).getTitle().replaceAll("<span class=H>", "").replaceAll("</span>", "");

                            couponBean.setTitle(title);
                            couponBean.setShopUrl(commonData.getData().getPageList().get(i).getAuctionUrl());
                            couponBean.setType(type);
                            couponBean.setAllNum("");
                            beanList.add(couponBean);
                        } else {
                            Double quanHou = commonData.getData().getPageList().get(i).getZkPrice() - commonData.getData().getPageList().get(i).getCouponAmount();
                            double d = (quanHou) * (bigest / 100);
                            CouponBean2 couponBean = new CouponBean2();
                            couponBean.setGoodsId(commonData.getData().getPageList().get(i).getAuctionId() + "");
                            couponBean.setBili(bigest + "");
                            couponBean.setImgPic(commonData.getData().getPageList().get(i).getPictUrl());
                            couponBean.setInfo(commonData.getData().getPageList().get(i).getCouponInfo());
                            couponBean.setPriceYuan(commonData.getData().getPageList().get(i).getZkPrice() + "");
                            // After-coupon price with one decimal: 29.9 minus 10 gives "19.9", and
                            // 30 minus 5 gives "25.0".
                            couponBean.setPriceHou(df.format((commonData.getData().getPageList().get(i).getZkPrice() - commonData.getData().getPageList().get(i).getCouponAmount())));
                            couponBean.setPriceYouhui(commonData.getData().getPageList().get(i).getCouponAmount() + "");
                            couponBean.setSales(commonData.getData().getPageList().get(i).getBiz30day() + "");
                            couponBean.setPrice("原价:" +
                                    commonData.getData().getPageList().get(i).getZkPrice()
                                    + " 券后价:" + df.format((commonData.getData().getPageList().get(i).getZkPrice() - commonData.getData().getPageList().get(i).getCouponAmount())));
                            String title = commonData.getData().getPageList().get(i).getTitle().replaceAll("<span class=H>", "").replaceAll("</span>", "");

                            couponBean.setTitle(title);
                            couponBean.setShopUrl(commonData.getData().getPageList().get(i).getAuctionUrl());
                            couponBean.setType(type);
                            couponBean.setAllNum(commonData.getData().getPageList().get(i).getCouponTotalCount() + "");
                            beanList.add(couponBean);
                        }
                    }
                }
                // A non-empty page is appended and load-more is re-armed; an empty page marks the
                // list finished, so no further pages are requested.
                if (beanList != null && beanList.size() != 0) {
                    mQuickAdapter.addData(beanList);
                    mQuickAdapter.loadMoreComplete();
                }
                if (beanList.size() == 0) {
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged, the page counter is stepped back and load-more shows a failure.
                Log.e("result12341234", ex.toString());
                // A stale reply leaves the page field alone, since the newer search has already
                // reset it.
                if (generation != requestGeneration) {
                    return;
                }
                // Changes the field, not the parameter, so the next load-more asks for the same
                // page again; a failed first page leaves 0, and the retry asks for 1.
                AllSearchFragment.this.page--;
                mQuickAdapter.loadMoreFail();


            }

            @Override
            public void onCancelled(CancelledException cex) {

                // Only logged; it neither checks the generation nor changes the page or load-more
                // state.
                Log.e("result12341234", cex.toString());


            }

            @Override
            public void onFinished() {

                Log.e("result12341234", "finish");

            }
        });
    }


    /**
     * Left empty; data arrives only through the event and through paging.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Posting to the list's queue runs the request on a later pass of the main thread rather
        // than inside the adapter's callback.
        reAll.post(new Runnable() {
            @Override
            public void run() {
                loading();
            }
        });
    }

    private void loading() {

        // Advances before requesting, and reads the search field, so paging follows the latest
        // keyword.
        page++;
        getData12(search, page);

    }


    /**
     * Uses the same comparisons as getBigest, so the label names the rate that method picks.
     * Example: common 5, high 3 and design 5 give the first label, because the first rate wins
     * ties.
     */
    private String getType(Double common, Double high, Double design) {
        String type = "普通";
        if (common >= high && common >= design) {
            type = "普通";
        } else if (high > common && high >= design) {
            type = "高佣";
        } else {
            type = "定向";
        }
        return type;
    }

    /**
     * Returns the largest of three rates under the tie rules shared with getType, e.g. 4, 7 and 2
     * give 7; a null argument would throw when unboxed.
     */
    public Double getBigest(Double temp1, Double temp2, Double temp3) {

        Double temp = temp1;
        if (temp1 >= temp2 && temp1 >= temp3) {
            temp = temp1;
        } else if (temp2 > temp1 && temp2 >= temp3) {
            temp = temp2;
        } else {
            temp = temp3;
        }
        return temp;
    }


    /**
     * Delivered on the main thread. A SuperFind posted sticky before registration arrives when
     * onStart registers, so the search runs again on each start while that event stays sticky; a
     * null message is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuperFind event) {
        if (event.getMsg() != null) {
            rbDefult.setChecked(true);
            search = event.getMsg();
            page = 1;
            order = 1;
            initGroup(search);

        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
