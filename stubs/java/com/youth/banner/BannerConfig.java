/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner:banner), written from this app's calls:
 * banner.setIndicatorGravity(BannerConfig.CENTER) in ProductLibraryFragment (ProductLibrary2Fragment passes 6).
 */
package com.youth.banner;

public class BannerConfig {
    /** Page dots centred along the bottom edge. */
    public static final int CENTER = 6;
}
