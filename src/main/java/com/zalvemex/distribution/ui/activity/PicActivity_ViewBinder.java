/*
 * Creates a PicActivity binding over the source views; the returned Unbinder later clears both
 * radio-button fields and the back listener.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PicActivity_ViewBinder implements ViewBinder<PicActivity> {
  @Override public Unbinder bind(Finder finder, PicActivity target, Object source) {
    return new PicActivity_ViewBinding<>(target, finder, source);
  }
}
