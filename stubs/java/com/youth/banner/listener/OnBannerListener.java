/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner:banner), written from this app's calls:
 * banner.setOnBannerListener(new OnBannerListener() { OnBannerClick(int) }) in the product-library fragments.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
