/*
 * Runs a two-page ViewPager screen with a search box, where two tab labels (tvBig, tvAll) each
 * pair with an indicator image (ivBig, ivAll) that marks the selected page. Tab clicks and swipes
 * both update the indicators: clicks through their own handlers, swipes through the page-change
 * listener. A search from either the tvSearch button or the keyboard's search action does four
 * things: it hides svGone, marks and selects page 0, and posts a SuperFind event carrying the
 * query text on the default EventBus. initView relies on the bound view fields already being set.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.SuperFind;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.pagetransformer.DepthPageTransformer;
import com.zalvemex.distribution.ui.adapter.MyFragmentPagerAdapter;

import org.greenrobot.eventbus.EventBus;

public class AllQuanActivity extends BaseActivity {
    /**
     * Created once in initView. The tab handlers assume it supplies pages at index 0 and 1.
     */
    private MyFragmentPagerAdapter adater;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.iv_clear_edit)
    ImageView ivClearEdit;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_big)
    TextView tvBig;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tr)
    RelativeLayout tr;
    @BindView(R.id.sv_gone)
    ScrollView svGone;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_all_quan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Neither indicator is marked at first. The setCurrentItem(0) below runs before the
        // page-change listener is registered, so it does not trigger onPageSelected.
        svGone.setVisibility(View.VISIBLE);
        ivAll.setVisibility(View.INVISIBLE);
        ivBig.setVisibility(View.INVISIBLE);
        adater = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adater);
        // Passing true draws pages in reverse order so the transformer can stack them.
        viewpager.setPageTransformer(true, new DepthPageTransformer());
        viewpager.setCurrentItem(0);
        // The tab handlers set the indicators themselves as well as switching pages. Selecting the
        // page that is already current fires no onPageSelected, so without these calls the
        // indicators would not change.
        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivBig.setVisibility(View.VISIBLE);
                ivAll.setVisibility(View.INVISIBLE);
                viewpager.setCurrentItem(0);
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivBig.setVisibility(View.INVISIBLE);
                ivAll.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(1);
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the second tab. For example, position 1
                // shows ivAll, and so would a position 2 if the adapter had one.
                if (position == 0) {
                    ivBig.setVisibility(View.VISIBLE);
                    ivAll.setVisibility(View.INVISIBLE);
                } else {
                    ivBig.setVisibility(View.INVISIBLE);
                    ivAll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Only empties the text. svGone stays hidden and no event is posted.
        ivClearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.getText().clear();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank field is ignored here, but a single space is not empty and is posted
                // as-is.
                if (!etSearch.getText().toString().isEmpty()) {
                    svGone.setVisibility(View.GONE);
                    ivAll.setVisibility(View.INVISIBLE);
                    ivBig.setVisibility(View.VISIBLE);
                    viewpager.setCurrentItem(0);
                    EventBus.getDefault().post(new SuperFind(etSearch.getText().toString()));
                }
            }
        });
        // Handles the keyboard's search key. Unlike the button, it has no empty check, so an empty
        // query is posted too.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the soft keyboard before switching pages so the results are not
                    // covered.
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(AllQuanActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    svGone.setVisibility(View.GONE);
                    ivAll.setVisibility(View.INVISIBLE);
                    ivBig.setVisibility(View.VISIBLE);
                    viewpager.setCurrentItem(0);
                    EventBus.getDefault().post(new SuperFind(etSearch.getText().toString()));
                    // Returning true consumes the search action. Other actions return false and
                    // fall through to the default editor handling.
                    return true;
                }
                return false;
            }

        });
    }
}
