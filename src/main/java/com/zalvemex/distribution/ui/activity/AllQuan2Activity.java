/*
 * Shows a coupon home screen as a three-column RecyclerView grid. Its header holds a clipboard
 * search bar, shortcut rows and three featured goods, and below it come paged category sections.
 * initData finds the header views, wires their click handlers, then starts two HTTP loads:
 * getDataThree fills the featured goods and getData appends one section per page, with
 * onLoadMoreRequested moving to the next page on scroll. onStart reads the clipboard on every
 * start; text that passes isTaoKouLing leaves a normalized code in searchTemp, which getTitleGoods
 * resolves to a product title before opening a search screen. Header views must be found by
 * initData before onStart touches them.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.FragmentToFragment;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.MySection;
import com.zalvemex.distribution.bean.my_data.SuperSearch;
import com.zalvemex.distribution.bean.my_data.ThreeGoods;
import com.zalvemex.distribution.bean.my_data.TklTitleBean;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.search_result.SearchAllResultActivity;
import com.zalvemex.distribution.ui.activity.search_result.SearchResult2Activity;
import com.zalvemex.distribution.ui.adapter.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the adapter's load-more listener so reaching the end of the list calls
 * onLoadMoreRequested.
 */
public class AllQuan2Activity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private ImageView ivClear, ivAll, ivBig;
    private SectionAdapter sectionAdapter;
    private View headView;
    /**
     * Page of the latest list request: starts at 1 in initData, goes up before each load-more and
     * back down when that request fails.
     */
    private int page;
    /**
     * temp holds the title extracted by getTitleGoods; searchTemp holds the code normalized by
     * isTaoKouLing, which the clipboard buttons pass to getTitleGoods.
     */
    private String temp, searchTemp;
    private TextView save1, save2, save3, title1, title2, title3, price1, price2, price3;
    private ImageView img1, img2, img3;
    private LinearLayout Ll1, Ll2, Ll3;
    /**
     * The featured-slot click handlers read this field at click time, so they always use the
     * latest successful getDataThree response.
     */
    private ThreeGoods mThreeGoods;
    private SuperSearch mSuperSearch;
    private LinearLayout llKeyWord;
    private TklTitleBean mTklTitleBean;
    private ClipboardManager cmb;
    private TextView tvCopy;
    private RelativeLayout rlGone;
    private LinearLayout ll_ren_qi, ll_tian_mao, ll_tao_qiang_gou, ll_ju_hua_suan, ll_yun_fei_xian;
    private RadioButton rb_search_big, rb_search_all;

    @Override
    protected void onStart() {
        super.onStart();
        // The clipboard is read again on every start, so text copied elsewhere shows up when the
        // user returns.
        cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only non-empty text shows the paste bar; the three listeners below are set again on each
        // such start, replacing the previous ones.
        if (cmb != null && cmb.getText() != null && !cmb.getText().toString().isEmpty()) {
            rlGone.setVisibility(View.VISIBLE);
            tvCopy.setText(cmb.getText().toString());
            ivAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-reads the clipboard at click time rather than using tvCopy's text;
                    // code-like text is resolved first, anything else is searched as is. ivAll
                    // passes type 1, which getTitleGoods maps to SearchAllResultActivity.
                    if (isTaoKouLing(cmb.getText().toString())) {
                        getTitleGoods(1, searchTemp);
                    } else {
                        Intent intent = new Intent(mContext, SearchAllResultActivity.class);
                        intent.putExtra("search", cmb.getText().toString());
                        startActivity(intent);
                    }

                }
            });
            ivBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same branching as ivAll but with type 0, which getTitleGoods maps to
                    // SearchResult2Activity, the screen used here for plain text.
                    if (isTaoKouLing(cmb.getText().toString())) {
                        getTitleGoods(0, searchTemp);
                    } else {
                        Intent intent = new Intent(mContext, SearchResult2Activity.class);
                        intent.putExtra("search", cmb.getText().toString());
                        startActivity(intent);
                    }
                }
            });
            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlGone.setVisibility(View.GONE);
                    // Emptying the clipboard keeps the bar hidden on the next onStart, since empty
                    // text fails the check above.
                    cmb.setText("");
                }
            });
        } else {
            rlGone.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_quan2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Paging starts at 1; getData below requests this first page.
        page = 1;
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Starts with a null data list; content arrives later through addData in getData.
        sectionAdapter = new SectionAdapter(R.layout.item_section_content, R.layout.def_section_head, null);
        // Binding to mRecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        sectionAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The parent is passed only for layout parameters; false keeps the view detached because
        // the adapter adds it as a header instead.
        headView = LayoutInflater.from(mContext).inflate(R.layout.search_header_layout, (ViewGroup) mRecyclerView.getParent(), false);
        llKeyWord = (LinearLayout) headView.findViewById(R.id.ll_key_word);
        rlGone = (RelativeLayout) headView.findViewById(R.id.rl_gone);
        img1 = (ImageView) headView.findViewById(R.id.iv_logo_big0);
        img2 = (ImageView) headView.findViewById(R.id.iv_logo_big1);
        img3 = (ImageView) headView.findViewById(R.id.iv_logo_big2);
        title1 = (TextView) headView.findViewById(R.id.tv_title1);
        title2 = (TextView) headView.findViewById(R.id.tv_title2);
        title3 = (TextView) headView.findViewById(R.id.tv_title3);
        price1 = (TextView) headView.findViewById(R.id.tv_price1);
        price2 = (TextView) headView.findViewById(R.id.tv_price2);
        price3 = (TextView) headView.findViewById(R.id.tv_price3);
        save1 = (TextView) headView.findViewById(R.id.tv_quan1);
        save2 = (TextView) headView.findViewById(R.id.tv_quan2);
        save3 = (TextView) headView.findViewById(R.id.tv_quan3);
        Ll1 = (LinearLayout) headView.findViewById(R.id.ll1);
        Ll2 = (LinearLayout) headView.findViewById(R.id.ll2);
        Ll3 = (LinearLayout) headView.findViewById(R.id.ll3);
        ivClear = (ImageView) headView.findViewById(R.id.iv_clear);
        tvCopy = (TextView) headView.findViewById(R.id.tv_copy);
        ivAll = (ImageView) headView.findViewById(R.id.iv_all);
        ivBig = (ImageView) headView.findViewById(R.id.iv_big);
        ll_ren_qi = (LinearLayout) headView.findViewById(R.id.ll_ren_qi);
        ll_tian_mao = (LinearLayout) headView.findViewById(R.id.ll_tian_mao);
        ll_tao_qiang_gou = (LinearLayout) headView.findViewById(R.id.ll_tao_qiang_gou);
        ll_ju_hua_suan = (LinearLayout) headView.findViewById(R.id.ll_ju_hua_suan);
        ll_yun_fei_xian = (LinearLayout) headView.findViewById(R.id.ll_yun_fei_xian);
        rb_search_big = (RadioButton) headView.findViewById(R.id.rb_search_big);
        rb_search_all = (RadioButton) headView.findViewById(R.id.rb_search_all);
        // The first shortcut opens HugeActivity with tag "rqb"; the other four post a
        // FragmentToFragment event with a section name on the default EventBus and then finish
        // this screen.
        ll_ren_qi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, HugeActivity.class);
                intent.putExtra("tt", "rqb");
                startActivity(intent);
            }
        });
        ll_tian_mao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FragmentToFragment("Tianmao"));
                finish();
            }
        });
        ll_tao_qiang_gou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FragmentToFragment("Taoqianggou"));
                finish();
            }
        });
        ll_ju_hua_suan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FragmentToFragment("Juhuasuan"));
                finish();
            }
        });
        ll_yun_fei_xian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FragmentToFragment("Yunfeixian"));
                finish();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header is added before the adapter is attached and before the featured goods load,
        // so getDataThree fills views already in the list.
        sectionAdapter.addHeaderView(headView);
        getDataThree();
        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Log.e("aaaaa", "click" + position + "==");
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);
        getData(page);
        // Opens SearchDataActivity with type "big" or "all" taken from the header's radio buttons,
        // plus an empty starting text.
        llKeyWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchDataActivity.class);
                if (rb_search_big.isChecked()) {
                    intent.putExtra("type", "big");
                } else {
                    intent.putExtra("type", "all");
                }
                intent.putExtra("temp", "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page goes up before the request; getData's error path lowers it again, so a failed
        // page 3 leaves page at 2 and the next load-more asks for 3 again.
        page++;
        getData(page);
    }

    /**
     * Fetches one page and appends it as a section: one header item with the class name, then one
     * item per datalist entry. Any status other than 200 is treated as the end of the list, which
     * stops further load-more calls.
     */
    private void getData(int page) {
        RequestParams params = new RequestParams("http://newapi.coupon-service.example/api/appapi/getClassList?page=" + page);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mSuperSearch = gson.fromJson(result, SuperSearch.class);
                if (mSuperSearch.getStatus() == 200) {
                    List<MySection> mySectionList = new ArrayList<>();
                    mySectionList.add(new MySection(true, mSuperSearch.getClassname(), false));
                    for (DataBean dataBean : mSuperSearch.getDatalist()) {
                        mySectionList.add(new MySection(dataBean));
                    }
                    sectionAdapter.addData(mySectionList);
                    // loadMoreComplete lets the adapter ask for the next page the next time the
                    // end is reached.
                    sectionAdapter.loadMoreComplete();
                } else {
                    sectionAdapter.loadMoreEnd();
                }
                Log.e("adfdfff", (cmb != null ? cmb.getText() : null) + "00000" + llKeyWord.getHeight());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("adfadf", ex.toString());
                // Rolls back the increment from onLoadMoreRequested; after a failed first load
                // page goes from 1 to 0, so a later load-more asks for page 1 again.
                AllQuan2Activity.this.page--;
                sectionAdapter.loadMoreFail();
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
     * Fills the three fixed header slots from datalist entries 0, 1 and 2, so the response needs
     * at least three entries. Errors and non-200 statuses change nothing, and slot click handlers
     * are set only after a successful load.
     */
    private void getDataThree() {
        RequestParams params = new RequestParams("http://newapi.coupon-service.example/api/appapi/getBig");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mThreeGoods = gson.fromJson(result, ThreeGoods.class);
                if (mThreeGoods.getStatus() == 200) {
                    if (mThreeGoods.getDatalist().get(0).getThumb().startsWith("http")) {
                        Glide.with(mContext).load(mThreeGoods.getDatalist().get(0).getThumb())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(img1);
                    } else {
                        Glide.with(mContext).load("http:" + mThreeGoods.getDatalist().get(0).getThumb())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(img1);
                    }
                    if (mThreeGoods.getDatalist().get(1).getThumb().startsWith("http")) {
                        Glide.with(mContext).load(mThreeGoods.getDatalist().get(1).getThumb())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(img2);
                    } else {
                        Glide.with(mContext).load("http:" + mThreeGoods.getDatalist().get(1).getThumb())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(img2);
                    }
                    if (mThreeGoods.getDatalist().get(2).getThumb().startsWith("http")) {
                        Glide.with(mContext).load(mThreeGoods.getDatalist().get(2).getThumb())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(img3);
                    } else {
                        Glide.with(mContext).load("http:" + mThreeGoods.getDatalist().get(2).getThumb())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(img3);
                    }
                    title1.setText(mThreeGoods.getDatalist().get(0).getBussName());
                    title2.setText(mThreeGoods.getDatalist().get(1).getBussName());
                    title3.setText(mThreeGoods.getDatalist().get(2).getBussName());
                    price1.setText(mThreeGoods.getDatalist().get(0).getPriceJuanhou());
                    price2.setText(mThreeGoods.getDatalist().get(1).getPriceJuanhou());
                    price3.setText(mThreeGoods.getDatalist().get(2).getPriceJuanhou());
                    // Only the integer part of the coupon value is shown: "5.50" splits on the
                    // literal dot to "5", and "5" is shown as is.
                    if (mThreeGoods.getDatalist().get(0).getYouhuiquanPrice().contains(".")) {
                        save1.setText("领券省￥" + mThreeGoods.getDatalist().get(0).getYouhuiquanPrice().split("[.]")[0]);
                    } else {
                        save1.setText("领券省￥" + mThreeGoods.getDatalist().get(0).getYouhuiquanPrice());
                    }
                    if (mThreeGoods.getDatalist().get(1).getYouhuiquanPrice().contains(".")) {
                        save2.setText("领券省￥" + mThreeGoods.getDatalist().get(1).getYouhuiquanPrice().split("[.]")[0]);
                    } else {
                        save2.setText("领券省￥" + mThreeGoods.getDatalist().get(1).getYouhuiquanPrice());
                    }
                    if (mThreeGoods.getDatalist().get(2).getYouhuiquanPrice().contains(".")) {
                        save3.setText("领券省￥" + mThreeGoods.getDatalist().get(2).getYouhuiquanPrice().split("[.]")[0]);
                    } else {
                        save3.setText("领券省￥" + mThreeGoods.getDatalist().get(2).getYouhuiquanPrice());
                    }
                    // Each slot opens TransformLink2Activity with its featured entry as a
                    // Serializable extra under "data".
                    Ll1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, TransformLink2Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", mThreeGoods.getDatalist().get(0));
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    Ll2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, TransformLink2Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", mThreeGoods.getDatalist().get(1));
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    Ll3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, TransformLink2Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", mThreeGoods.getDatalist().get(2));
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });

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
     * Sends the code to codeAnalysis and, on status 200, narrows the returned product name to the
     * text inside its first bracket pair before opening a result screen with it. type 0 opens
     * SearchResult2Activity and any other value opens SearchAllResultActivity. Errors are only
     * logged.
     */
    private void getTitleGoods(final int type, String code) {
        RequestParams params = new RequestParams("http://newapi.coupon-service.example/api/appapi/codeAnalysis");
        params.addBodyParameter("code", code);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("adfafaaa", result);
                Gson gson = new Gson();
                mTklTitleBean = gson.fromJson(result, TklTitleBean.class);
                if (mTklTitleBean.getStatusCode() == 200) {
                    temp = mTklTitleBean.getBussName();
                    // Keeps the text between the first "(" and the next ")", so "Shoe (Runner X)
                    // blue" becomes "Runner X"; with no closing bracket indexOf gives -1 and the
                    // name stays whole.
                    if (temp.contains("(") && temp.indexOf(")", temp.indexOf("(")) > 0) {
                        temp = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")", temp.indexOf("(")));
                    }
                    // Same step for full-width brackets, applied to the result of the ASCII step.
                    if (temp.contains("（") && temp.indexOf("）", temp.indexOf("（")) > 0) {
                        temp = temp.substring(temp.indexOf("（") + 1, temp.indexOf("）", temp.indexOf("（")));
                    }
                    if (type == 0) {
                        Intent intent = new Intent(mContext, SearchResult2Activity.class);
                        intent.putExtra("search", temp);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, SearchAllResultActivity.class);
                        intent.putExtra("search", temp);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("adfafaaa", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // Cuts the code out between the marker characters and checks that it is alphanumeric;
    // on success the normalized code is kept in searchTemp.
    public boolean isTaoKouLing(String tkl) {
        boolean back = false;
        // Text of two characters or fewer can't hold two markers around a code, so it is rejected
        // without splitting.
        if (tkl.length() > 2) {
            // split drops trailing empty strings, so "abc￥XYZ￥" gives [abc, XYZ] and "xx￥XYZ￥yy"
            // gives [xx, XYZ, yy]; either way element 1 is rewrapped as "￥XYZ￥". Other part counts
            // leave tkl unchanged.
            String[] strings1 = tkl.split("￥");
            if (strings1.length == 3 || strings1.length == 2) {
                tkl = "￥" + strings1[1] + "￥";
            }
            // The half-width yen and then 》 are tried on the possibly rewritten text; the last
            // marker that splits into two or three parts sets the final form.
            String[] strings2 = tkl.split("¥");
            if (strings2.length == 3 || strings2.length == 2) {
                tkl = "¥" + strings2[1] + "¥";
            }
            String[] strings3 = tkl.split("》");
            if (strings3.length == 3 || strings3.length == 2) {
                tkl = "》" + strings3[1] + "》";
            }
            // Passing needs a marker character at both ends and only ASCII letters and digits
            // between them.
            String firstStr = tkl.substring(0, 1);
            String endStr = tkl.substring(tkl.length() - 1, tkl.length());
            String middleStr = tkl.substring(1, tkl.length() - 1);
            String start = "[￥¥》]";
            String middle = "[a-zA-Z0-9]*";
            if (firstStr.matches(start) && endStr.matches(start) && middleStr.matches(middle)) {
                // searchTemp is written only on success; the ivAll and ivBig handlers call this
                // first and then pass searchTemp to getTitleGoods.
                searchTemp = tkl;
                back = true;
            } else {
                back = false;
            }
        } else {
            back = false;
        }
        return back;
    }
}
