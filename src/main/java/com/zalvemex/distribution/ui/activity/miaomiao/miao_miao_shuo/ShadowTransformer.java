/*
 * Works as a page-change listener that the constructor registers on the pager. On every scroll
 * callback it walks all of the adapter's cards and sets their scale and elevation from how far the
 * swipe has moved. The adapter supplies the cards, their count and the base elevation, and
 * mScalingEnabled decides whether the scale changes at all.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Card carousel effect for the recommend cards of MiaoMiaoShuoActivity: the card in front is
 * raised (up to CardAdapter.MAX_ELEVATION_FACTOR times its base elevation) and, with scaling
 * enabled, drawn slightly larger; while swiping the effect passes over to the next card.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Extra scale of the front card: 0.1 makes a card fully in front 1.1 times its size.
     */
    private static final float SCALE_EXTRA = 0.1f;

    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        // the cards are updated on the next onPageScrolled (the pager sends one on its first layout)
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CardView cardView = mAdapter.getCardViewAt(i);
            // A card that the adapter returns as null is left alone for this callback.
            if (cardView == null) {
                continue;
            }
            // 1 for the card in front, 0 for the cards beside it
            float front;
            if (i == position) {
                // Example: position 2 with offset 0.25 gives card 2 a front of 0.75 (scale 1.075
                // with scaling on) and card 3 a front of 0.25 (scale 1.025). At offset 0, card 3
                // gets 0.
                front = 1 - positionOffset;
            } else if (i == position + 1) {
                front = positionOffset;
            } else {
                front = 0;
            }
            float scale = mScalingEnabled ? 1 + SCALE_EXTRA * front : 1;
            cardView.setScaleX(scale);
            cardView.setScaleY(scale);
            // Elevation runs from base at front 0 to base × MAX_ELEVATION_FACTOR at front 1.
            cardView.setCardElevation(baseElevation
                    + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * front);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void transformPage(View page, float position) {
        // the effect is applied to the cards in onPageScrolled
    }
}
