/*
 * Card pager contract: each page's CardView, a base elevation, and a maximum of five times that
 * elevation.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 5;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
