/*
 * Hands Butter Knife a WxNumberActivity_ViewBinding for the given target and source, which does
 * the actual view lookups.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WxNumberActivity_ViewBinder implements ViewBinder<WxNumberActivity> {
  @Override
  public Unbinder bind(Finder finder, WxNumberActivity target, Object source) {
    return new WxNumberActivity_ViewBinding(target, finder, source);
  }
}
