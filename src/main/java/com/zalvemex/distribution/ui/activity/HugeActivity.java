/*
 * Shows a paged, filterable product list, with a header above the RecyclerView that holds three
 * type buttons, sort buttons and category tabs. Every control writes the shared fields type,
 * order, px, flagship, class_id and page, then calls getData with them. getData fetches one page
 * of 20 items over HTTP, parses the JSON with Gson, appends the items to the adapter and mirrors
 * them in listAll. initData needs initView to have run first, because its listeners go on header
 * views that initView looks up. Refresh, tab changes and most buttons restart at page 1, while
 * load-more raises page and a failed request lowers it again.
 */
package com.zalvemex.distribution.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.juHuasuan;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.adapter.ProductSearchQuickAdapter;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HugeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Value of the "tt" intent extra; initView picks the starting type from it.
     */
    private String tt;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last parsed response; each successful request overwrites it.
     */
    private juHuasuan mjuHuasuan;
    /**
     * Holds the items from the latest response. It is emptied before each new request, and
     * onSuccess checks whether it is empty to choose between appending the whole response and
     * appending a goodsId-filtered one.
     */
    private List<DataBean> listAll;
    private ProductSearchQuickAdapter mQuickAdapter;
    /**
     * Sent as the "type" parameter: "jhs", "tqg" or "hot".
     */
    private String type;
    /**
     * Set to 0 by rb_qjd and to 1 to 5 by rb_new, rb_end, rb_sell_count, rb_coupon_price and
     * rb_price; initTypes sets it to 1.
     */
    private int order;
    /**
     * Either 1 or 2; the three toggling sort buttons show pxDesc while sending 1 and pxAsc while
     * sending 2.
     */
    private int px;
    /**
     * Set to 1 only by rb_qjd and back to 0 only by initTypes.
     */
    private int flagship;
    /**
     * Id of the selected tab, parsed from tabIds; initTypes sets it to 0.
     */
    private int class_id;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int page;
    private TabLayout tab;
    private RadioButton gb_j;
    private RadioButton gb_t;
    private RadioButton gb_r;
    private RadioButton rb_new;
    private RadioButton rb_end;
    private RadioButton rb_sell_count;
    private RadioButton rb_coupon_price;
    private RadioButton rb_price;
    private String temp;
    private String tempId;
    /**
     * Parallel arrays filled in initView from the stored '+'-separated strings; tabIds[i] belongs
     * to the tab at position i.
     */
    private String[] tabNames;
    private String[] tabIds;
    private Drawable pxNo;
    private Drawable pxDesc;
    private Drawable pxAsc;
    private RadioButton rb_qjd;
    private ImageView iv;

    @Override
    protected void initData() {
        listAll=new ArrayList<>();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HugeActivity.this.finish();
            }
        });

        // The listener runs on both check and uncheck, and only the check path acts. initTypes
        // resets all filters first, so a type switch drops sort, flagship and tab filters; if
        // rb_end is still checked, order is set back to 2 so the request matches the shown button.
        gb_j.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    iv.setImageResource(R.mipmap.ic_1);
                    initTypes();
                    type="jhs";
                    if (rb_end.isChecked()){
                        order=2;
                    }
                    getData(type,order,px,flagship,class_id,page);
                }
            }
        });

        // When rb_end is checked, rb_new is checked instead. setChecked does not run rb_new's
        // click listener, so order keeps the 1 set by initTypes, and both branches send the same
        // request.
        gb_t.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    iv.setImageResource(R.mipmap.ic_2);
                    initTypes();
                    type="tqg";
                    if (rb_end.isChecked()){
                        rb_new.setChecked(true);
                        getData(type,order,px,flagship,class_id,page);
                    }else {
                        getData(type,order,px,flagship,class_id,page);
                    }


                }
            }
        });
        // Sends type "hot" with the filters reset by initTypes and leaves the sort buttons as they
        // are.
        gb_r.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    iv.setImageResource(R.mipmap.ic_3);
                    initTypes();
                    type="hot";
                    getData(type,order,px,flagship,class_id,page);

                }
            }
        });
        // Each sort button clears the adapter and listAll and restarts at page 1 before its
        // request; this one sends order 1 and keeps px, flagship and class_id.
        rb_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQuickAdapter.setNewData(null);
                order=1;
                page=1;
                if (listAll!=null&&listAll.size()>0){
                    listAll.removeAll(listAll);
                }
                getData(type,order,px,flagship,class_id,page);
            }
        });
        // Sends order 2 directly only when gb_j is checked. Otherwise checking gb_j runs gb_j's
        // listener, which calls initTypes (order back to 1), sees rb_end checked, sets order 2 and
        // requests, so exactly one request is made either way.
        rb_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQuickAdapter.setNewData(null);
                order=2;
                page=1;
                if (listAll!=null&&listAll.size()>0){
                    listAll.removeAll(listAll);
                }
                if (gb_j.isChecked()){
                    getData(type,order,px,flagship,class_id,page);
                }else {
                    gb_j.setChecked(true);
                }
            }
        });
        // flagSell sets the direction: a first click sends px 1 with the pxDesc icon, the next
        // sends px 2 with pxAsc, and so on, while the other two buttons show pxNo. flagSell is
        // separate from flagQuan and flagPrice, so going back to a button continues its own
        // alternation.
        rb_sell_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQuickAdapter.setNewData(null);
                order=3;
                page=1;
                if (listAll!=null&&listAll.size()>0){
                    listAll.removeAll(listAll);
                }
                if (flagSell==0){
                    px=1;
                    flagSell=1;
                    rb_sell_count.setCompoundDrawablesWithIntrinsicBounds(null, null, pxDesc, null);
                    rb_coupon_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);



                }else {
                    flagSell=0;
                    px=2;

                    rb_sell_count.setCompoundDrawablesWithIntrinsicBounds(null, null, pxAsc, null);
                    rb_coupon_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);

                }
                getData(type,order,px,flagship,class_id,page);
            }
        });
        // Same toggle as rb_sell_count, driven by flagQuan and sending order 4.
        rb_coupon_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQuickAdapter.setNewData(null);
                order=4;
                page=1;
                if (listAll!=null&&listAll.size()>0){
                    listAll.removeAll(listAll);
                }
                if (flagQuan==0){
                    px=1;
                    flagQuan=1;
                    rb_sell_count.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rb_coupon_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxDesc, null);
                    rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);


                }else {
                    rb_sell_count.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rb_coupon_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxAsc, null);
                    rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    flagQuan=0;
                    px=2;
                }
                getData(type,order,px,flagship,class_id,page);
            }
        });
        // Same toggle as rb_sell_count, driven by flagPrice and sending order 5.
        rb_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQuickAdapter.setNewData(null);
                order=5;
                page=1;
                if (listAll!=null&&listAll.size()>0){
                    listAll.removeAll(listAll);
                }
                if (flagPrice==0){
                    px=1;
                    flagPrice=1;
                    rb_sell_count.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rb_coupon_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxDesc, null);


                }else {
                    rb_sell_count.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rb_coupon_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rb_price.setCompoundDrawablesWithIntrinsicBounds(null, null, pxAsc, null);
                    flagPrice=0;
                    px=2;
                }
                getData(type,order,px,flagship,class_id,page);
            }
        });
        // Sends order 0 with flagship 1; flagship stays 1 in later requests until a type change
        // runs initTypes.
        rb_qjd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQuickAdapter.setNewData(null);
                order=0;
                page=1;
                flagship=1;
                if (listAll!=null&&listAll.size()>0){
                    listAll.removeAll(listAll);
                }
                getData(type,order,px,flagship,class_id,page);
            }
        });
        // tabIds[position] must parse as an int or parseInt throws NumberFormatException. Tapping
        // the tab that is already selected sends no request.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public int tabPosition;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                mQuickAdapter.setNewData(null);
                if (listAll!=null&&listAll.size()>0){
                    listAll.removeAll(listAll);
                }

                //tab.getPosition()获取当前选中的条目位置，从0开始
                class_id=Integer.parseInt(tabIds[tabPosition]);
                page=1;
                getData(type,order,px,flagship,class_id,page);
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
     * Resets the list state and every filter to type "jhs", order 1, px 1, flagship 0, class_id 0
     * and page 1; callers that want another type set it afterwards. The sort icons, the three
     * direction flags and the selected tab are left unchanged.
     */
    private void initTypes() {
        if (listAll!=null&&listAll.size()>0){
            listAll.removeAll(listAll);
        }
        mQuickAdapter.setNewData(null);
        type="jhs";
        order=1;
        px=1;
        flagship=0;
        class_id=0;
        page=1;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_huge;
    }

    /**
     * Direction toggles for the three sort buttons: 0 means the next click sends px 1, and 1 means
     * it sends px 2.
     */
    private int flagSell=0;
    private int flagQuan=0;
    private int flagPrice=0;
    @Override
    protected void initView(Bundle savedInstanceState) {
         // Null when the extra is absent; the switch at the end of initView needs it to be
         // non-null.
         tt = getIntent().getStringExtra("tt");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        recyclerview.setItemAnimator(new DefaultItemAnimator());//这里加载动画
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Starts empty; the header is added before the adapter is set on the RecyclerView.
        mQuickAdapter=new ProductSearchQuickAdapter(null,this);
        // When the list scrolls to its end, the adapter calls onLoadMoreRequested.
        mQuickAdapter.setOnLoadMoreListener(this,recyclerview);

        // The controls live in the adapter's header, not in the activity layout, so they are found
        // here by hand instead of by ButterKnife.
        View v= LayoutInflater.from(this).inflate(R.layout.header_huge,null);
        tab = (TabLayout) v.findViewById(R.id.tab);
        gb_j = (RadioButton) v.findViewById(R.id.gb_j);
        gb_t = (RadioButton) v.findViewById(R.id.gb_t);
        gb_r = (RadioButton) v.findViewById(R.id.gb_r);
        iv = (ImageView) v.findViewById(R.id.iv);
        rb_new = (RadioButton) v.findViewById(R.id.rb_new);
        rb_end = (RadioButton) v.findViewById(R.id.rb_end);
        rb_sell_count = (RadioButton) v.findViewById(R.id.rb_sell_count);
        rb_coupon_price = (RadioButton) v.findViewById(R.id.rb_coupon_price);
        rb_price = (RadioButton) v.findViewById(R.id.rb_price);
        rb_qjd = (RadioButton) v.findViewById(R.id.rb_qjd);

        temp = Utils2.getData(this, "titles", "");
        tempId = Utils2.getData(this, "tempIds", "");
        pxNo = getResources().getDrawable(R.mipmap.px_no);
        pxDesc = getResources().getDrawable(R.mipmap.px_desc);
        pxAsc = getResources().getDrawable(R.mipmap.px_asc);



        // The class [+] matches a literal plus. An empty titles string still splits into one empty
        // part, which gives one-element arrays that the isEmpty check leaves null.
        tabNames = new String[temp.split("[+]").length];
        tabIds = new String[temp.split("[+]").length];

        if (!temp.isEmpty()) {
            // tempIds must split into at least as many parts as titles, or the index into it
            // throws. Example: titles "A+B" with ids "3+7" gives tabNames {A,B} and tabIds {3,7}.
            for (int i = 0; i < temp.split("[+]").length; i++) {
                tabNames[i] = temp.split("[+]")[i];
                tabIds[i] = tempId.split("[+]")[i];
            }
        }

        for (int i = 0; i < tabNames.length; i++) {
            tab.addTab(tab.newTab().setText(tabNames[i]),i);
        }
        //设置Tab默认样式
        tab.setTabTextColors(Color.BLACK, Color.RED);
        //设置Tab选中的样式
        tab.setSelectedTabIndicatorColor(Color.RED);
        // The indicator height is given in pixels.
        tab.setSelectedTabIndicatorHeight(3);

        mQuickAdapter.addHeaderView(v);

        recyclerview.setAdapter(mQuickAdapter);

        // Refresh reloads page 1 with the type and filters that the buttons and tabs show.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                mQuickAdapter.setNewData(null);
                mQuickAdapter.notifyDataSetChanged();
                if (listAll!=null&&listAll.size()>0){
                    listAll.removeAll(listAll);
                }
                getData(type,order,px,flagship,class_id,page);
            }
        });

        // initTypes runs before the switch so the first request starts from the defaults. A tt
        // value outside the three cases keeps type "jhs" and sets no icon.
        initTypes();
        switch (tt){
            case "jhs":
                type="jhs";
                iv.setImageResource(R.mipmap.ic_1);
                break;
            case "tqg":
                type="tqg";
                iv.setImageResource(R.mipmap.ic_2);
                break;
            // The extra value "rqb" maps to the request type "hot".
            case "rqb":
                type="hot";
                iv.setImageResource(R.mipmap.ic_3);
                break;
        }
        getData(type,order,px,flagship,class_id,page);

    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, and onError lowers it if the request fails. Because
        // listAll is cleared first, onSuccess takes its empty-list branch and appends the whole
        // response.
        page++;
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listAll!=null&&listAll.size()>0){
                    listAll.removeAll(listAll);
                }
                getData(type,order,px,flagship,class_id,page);


            }
        }, 0);
    }

    /**
     * The parameters shadow the fields of the same names. Only page is final, because onError
     * captures it to restore the field.
     */
    private void getData(String type,int order,int px,int flagship,int class_id,final int page) {

        RequestParams params = new RequestParams("http://api.distribution.example/index.php?m=App&a=pro_list_jhs");
        params.addBodyParameter("type",type+"");
        params.addBodyParameter("order", order+"");
        params.addBodyParameter("px", px+"");
        params.addBodyParameter("flagship", flagship+"");
        params.addBodyParameter("class_id", class_id+"");
        params.addBodyParameter("page", page+"");
        params.addBodyParameter("per", 20+"");
        // MD5.getVerifySignature("1") is called once for each signed parameter; indexes 0, 1 and 2
        // of its list fill timestamp, nonce and sign.
        params.addBodyParameter("timestamp",(String) MD5.getVerifySignature("1").get(0)+"");
        params.addBodyParameter("nonce", (String)MD5.getVerifySignature("1").get(1)+"");
        params.addBodyParameter("sign", (String)MD5.getVerifySignature("1").get(2)+"");
        x.http().get(params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                mjuHuasuan = gson.fromJson(s, juHuasuan.class);

                // The refresh spinner is stopped whatever the response status is.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }

                // A status other than "200", or missing data, ends load-more so the adapter stops
                // asking for pages. getStatus() must be non-null here, or equals throws.
                if (!mjuHuasuan.getStatus().equals("200")|| mjuHuasuan.getData() == null) {
                    mQuickAdapter.loadMoreEnd();


                } else {
                    if (mjuHuasuan.getData() != null) {
                        // listAll is empty after the clears that come before each request, so the
                        // whole response is appended and recorded.
                        if (listAll.size() == 0) {
                            mQuickAdapter.addData(mjuHuasuan.getData());
                            mQuickAdapter.loadMoreComplete();
                            listAll.addAll(mjuHuasuan.getData());
                        } else {
                            // Reached when listAll still holds items, for example when a second
                            // response arrives before another clear. Items whose goodsId is
                            // already in listAll are dropped, listAll is replaced by the rest, and
                            // only those are appended. Example: listAll {A,B} and response {A,C}
                            // give listTemp {C}, and listAll becomes {C}.
                            ArrayList<DataBean> listTemp=new ArrayList<>();
                            listTemp.addAll(mjuHuasuan.getData());
                            for (DataBean dataBean : listAll) {
                                for (int i = 0; i < mjuHuasuan.getData().size(); i++) {
                                    if (dataBean.getGoodsId().equals(mjuHuasuan.getData().get(i).getGoodsId())) {
                                        // remove(Object) takes out the same instance read from the
                                        // response list; getGoodsId() must be non-null for equals.
                                        listTemp.remove(mjuHuasuan.getData().get(i));
                                    }
                                }

                            }
                            listAll.removeAll(listAll);
                            if (listTemp!=null&&listTemp.size()>0){
                                listAll.addAll(listTemp);
                                mQuickAdapter.addData(listTemp);

                            }

                            // Runs even when every item was filtered out, so load-more stays
                            // available.
                            mQuickAdapter.loadMoreComplete();

                        }

                    }
                }

            }

            // Failures end the refresh, step the page back and fail load-more; cancels are only logged.
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("result12341234",throwable.toString());
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Uses the page this request sent. If page 3 fails, the field becomes 2, and the
                // next load-more asks for page 3 again.
                HugeActivity.this.page = page - 1;
                mQuickAdapter.loadMoreFail();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("result12341234",e.toString());
            }

            @Override
            public void onFinished() {
                // Only logs; the list and paging are handled in the other callbacks.
                Log.e("result12341234","finish");

            }
        });


    }
}
