/*
 * Puts two fragments in one container and switches between them from a segment tab bar. On a fresh
 * start both are added; after a restore the existing ones are found again by type. selectFragment
 * then shows one and hides the other in a single transaction.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.ui.fragment.daily.DailyFragment;
import com.zalvemex.distribution.ui.fragment.daily.WeekFragment;

import java.util.List;

/**
 * Members' ranking with two tabs, daily and weekly (members_rand). Both fragments stay added to
 * fl_layout and are shown or hidden, as in TuanActivity.
 */
public class RankingActivity extends BaseActivity {
    @BindView(R.id.tl_1)
    SegmentTabLayout tabLayout;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Tab positions 0 and 1 here must match the order that selectFragment uses.
     */
    private String[] mTitles = {"日排行", "周排行"};

    private DailyFragment mDailyFragment;
    private WeekFragment mWeekFragment;

    @Override
    public int getLayoutID() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before selectFragment, which uses both fields.
        initFragment(savedInstanceState);
        // Shows the daily fragment first, matching the tab bar's first tab.
        selectFragment(0);
        tabLayout.setTabData(mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // The back image closes the screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initFragment(Bundle savedInstanceState) {
        // Adding only on a fresh start avoids duplicates, since a restored fragment manager
        // re-creates the fragments it had.
        if (savedInstanceState == null) {
            mDailyFragment = new DailyFragment();
            mWeekFragment = new WeekFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_layout, mDailyFragment)
                    .add(R.id.fl_layout, mWeekFragment)
                    .commit();
        } else {
            // Picks out the two fragments by type; any other fragments in the list are ignored.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof DailyFragment) {
                    mDailyFragment = (DailyFragment) fragment;
                } else if (fragment instanceof WeekFragment) {
                    mWeekFragment = (WeekFragment) fragment;
                }
            }
        }
    }

    /**
     * Position 0 shows daily and hides weekly; any other position shows weekly.
     */
    public void selectFragment(int position) {
        if (position == 0) {
            getSupportFragmentManager().beginTransaction()
                    .show(mDailyFragment).hide(mWeekFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .show(mWeekFragment).hide(mDailyFragment).commit();
        }
    }
}
