/*
 * Butter Knife hook for WeiXinActivity: bind creates a WeiXinActivity_ViewBinding for the target
 * and source and returns it as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeiXinActivity_ViewBinder implements ViewBinder<WeiXinActivity> {
  @Override public Unbinder bind(Finder finder, WeiXinActivity target, Object source) {
    return new WeiXinActivity_ViewBinding<>(target, finder, source);
  }
}
