/*
 * Feeds a two-page ViewPager: position 0 gets a BigSearchFragment and any other position an
 * AllSearchFragment. FragmentPagerAdapter calls getItem only when it holds no fragment for that
 * page yet, so each call returns a fresh instance.
 */
package com.zalvemex.distribution.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvemex.distribution.ui.fragment.search.AllSearchFragment;
import com.zalvemex.distribution.ui.fragment.search.BigSearchFragment;

/**
 * Pages of AllQuanActivity: 0 = the own library search (BigSearchFragment, indicator ivBig),
 * 1 = the whole-network search (AllSearchFragment, indicator ivAll).
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 is tested; position 1 falls through to the second page, which fits the fixed
        // count of 2.
        if (position == 0) {
            return new BigSearchFragment();
        }
        return new AllSearchFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
