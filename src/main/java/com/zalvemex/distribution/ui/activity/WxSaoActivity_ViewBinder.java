/*
 * Hands Butter Knife a WxSaoActivity_ViewBinding for the target, which performs the view lookups
 * and click wiring.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WxSaoActivity_ViewBinder implements ViewBinder<WxSaoActivity> {
  @Override
  public Unbinder bind(Finder finder, WxSaoActivity target, Object source) {
    return new WxSaoActivity_ViewBinding(target, finder, source);
  }
}
