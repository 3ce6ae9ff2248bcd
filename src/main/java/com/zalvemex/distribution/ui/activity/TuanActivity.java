/*
 * Team screen with a two-tab SegmentTabLayout that switches between MessageFragment and
 * DetailFragment. Both fragments sit in fl_layout, and the tabs show or hide them instead of
 * replacing them, so each keeps its state. initFragment must run before selectFragment because it
 * fills the fragment fields. On a fresh start it adds both fragments; after recreation it takes
 * the restored ones back from the fragment manager.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.ui.fragment.tuan.DetailFragment;
import com.zalvemex.distribution.ui.fragment.tuan.MessageFragment;

import java.util.List;

public class TuanActivity extends BaseActivity {
    @BindView(R.id.tl_1)
    SegmentTabLayout tabLayout;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    /**
     * The title order matches the positions handled by selectFragment: 0 shows MessageFragment and
     * 1 shows DetailFragment.
     */
    private String[] mTitles = {"团队信息", "团队订单"};

    @BindView(R.id.iv_back)
    ImageView ivBack;
    private MessageFragment mMessageFragment;
    private DetailFragment mDetailFragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_tuan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initFragment(savedInstanceState);
        // Called before the tabs get their data, so the first fragment is visible from the start.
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

    private void initFragment(Bundle savedInstanceState) {
        // On a fresh start both fragments are added to the same container; selectFragment then
        // hides the one not selected.
        if (savedInstanceState == null) {
            mMessageFragment = new MessageFragment();
            mDetailFragment = new DetailFragment();
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.add(R.id.fl_layout, mMessageFragment);
            transaction.add(R.id.fl_layout, mDetailFragment);
            transaction.commit();
        } else {
            // After recreation the fragment manager has already restored both fragments, so they
            // are found by type and reused instead of being added a second time.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof MessageFragment) {
                    mMessageFragment = (MessageFragment) fragment;
                    continue;
                }
                if (fragment instanceof DetailFragment) {
                    mDetailFragment = (DetailFragment) fragment;
                }
            }
            // The restored state opens on the first tab, which matches the selectFragment(0) call
            // that follows.
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(mMessageFragment)
                    .hide(mDetailFragment)
                    .commit();
        }
    }

    /**
     * Each call hides both fragments and then shows only the one for the position; a position
     * other than 0 or 1 leaves both hidden.
     */
    public void selectFragment(int position) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mMessageFragment).hide(mDetailFragment);
        switch (position) {
            case 0:
                fragmentTransaction.show(mMessageFragment);
                break;
            case 1:
                fragmentTransaction.show(mDetailFragment);
                break;
        }
        fragmentTransaction.commit();
    }

}
