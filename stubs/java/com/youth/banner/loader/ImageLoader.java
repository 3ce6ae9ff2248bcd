/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner:banner), written from this app's calls:
 * GlideImageLoader extends ImageLoader (displayImage) in the product-library fragments.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Draws one banner entry (whatever object was given to setImages) into the banner's ImageView. */
public abstract class ImageLoader {
    /**
     * The library's loader also has createImageView to make the page view; in this stub the Banner
     * always creates a plain ImageView itself.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
