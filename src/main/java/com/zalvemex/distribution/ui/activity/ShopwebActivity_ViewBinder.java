/*
 * Returns a new ShopwebActivity_ViewBinding for the target activity, built from the finder and
 * source, acting as its Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopwebActivity_ViewBinder implements ViewBinder<ShopwebActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopwebActivity target, Object source) {
    return new ShopwebActivity_ViewBinding<>(target, finder, source);
  }
}
