/*
 * Shows a paged list of products for one time slot, fetched from a remote list endpoint and shown
 * through a CatQuickAdapter with load-more paging. getInstance stores the title and slot time.
 * initView picks the adapter's started or not-started mode from the title and loads page 1, and
 * each load-more request then fetches the next page. While the fragment is started it listens for
 * sticky IsGo events and switches to started mode once an event reaches the slot time.
 */
package com.zalvemex.distribution.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.IsGo;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;
import com.zalvemex.distribution.ui.adapter.CatQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ValidFragment")
public class SimpleCardFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.re_big)
    RecyclerView recycler;
    @BindView(R.id.tv_new)
    TextView tvNew;
    private  LinearLayoutManager mlinearLayoutManager;
    private String mTitle;
    private CatQuickAdapter mQuickAdapter;
    /**
     * Last page requested from the server; initView resets it to 1.
     */
    private int page;
    private boolean state;
    private long mTime;
    private ProductLibraryBean mProductLibraryBean;

    public static SimpleCardFragment getInstance(String title, long time) {
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.mTitle = title;
        sf.mTime = time;
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_simple_card;
    }

    @Override
    protected void initView(View convertView) {
        mlinearLayoutManager=new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(mlinearLayoutManager);
        // A title containing this marker selects not-started mode, and any other title selects
        // started mode. The adapter is created only if absent, so a recreated view reuses the
        // existing adapter.
        if (mTitle.contains("即将开抢")) {
            tvNew.setText("即将开抢");
            state =false;
            if (mQuickAdapter == null) {
                mQuickAdapter = new CatQuickAdapter(null,getActivity(),state);
            }
        } else{
            state =true;
            tvNew.setText("已开抢");
            if (mQuickAdapter == null) {
                mQuickAdapter = new CatQuickAdapter(null,getActivity(),state);
            }
        }
        mQuickAdapter.setOnLoadMoreListener(this, recycler);
        recycler.setAdapter(mQuickAdapter);
        page = 1;
        initGroup(mTime);
    }

    private void initGroup(long time) {
        // Clearing the adapter first means page 1 replaces any rows a reused adapter still holds,
        // rather than being appended after them.
        mQuickAdapter.setNewData(null);
        getData(time,page);
    }

    @Override
    protected void initData() {

    }

    private void getData(long timeset,final int page) {
        RequestParams params = new RequestParams("http://api.shop.example/index.php?m=App&a=miao_product_list&timestamp=1502938795733&sign=SIGN_PLACEHOLDER&nonce=NONCE_PLACEHOLDER&timeset="+timeset);

        params.addBodyParameter("page",page+"");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson=new Gson();
                mProductLibraryBean=gson.fromJson(result, ProductLibraryBean.class);
                // A non-empty data list with status "200" appends the page and re-arms load-more.
                // Any other reply, including an empty page, marks the list as finished so no
                // further pages are requested.
                if (mProductLibraryBean.getStatus().equals("200") && mProductLibraryBean.getData().size() != 0) {
                    mQuickAdapter.addData(mProductLibraryBean.getData());
                    mQuickAdapter.loadMoreComplete();
                }else{
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result12341234",ex.toString());
                // The parameter page shadows the field, so the outer instance is named explicitly.
                // For example, if the request for page 3 fails, the field goes back to 2, and the
                // next loading() asks for page 3 again.
                SimpleCardFragment.this.page = page - 1;
                mQuickAdapter.loadMoreFail();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result12341234",cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result12341234","finish");
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {
        // Posting defers the page increment and the request until the current callback has
        // returned, instead of starting them inside it.
        recycler.post(new Runnable() {
            @Override
            public void run() {
                loading();
            }
        });
    }
    private void loading(){
        // page advances before the request and is rolled back when the request fails.
        page++;
        getData(mTime,page);

    }
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    /**
     * With sticky delivery, an IsGo event posted before onStart registers the fragment still
     * arrives on registration, on the main thread. For a slot time of 1000, an event value of 1000
     * or 1200 switches to started mode, while 900 changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsGo event) {
        Log.e("sssssddsssdaaa","=="+event.getMsg());
        if (event.getMsg() >= mTime) {
            state =true;
            tvNew.setText("已开抢");
            mQuickAdapter.changeState(state);
            mQuickAdapter.notifyDataSetChanged();

        }

    }
}
