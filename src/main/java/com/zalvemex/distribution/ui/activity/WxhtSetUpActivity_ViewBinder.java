/*
 * Hands Butter Knife a WxhtSetUpActivity_ViewBinding for the target, which binds its text fields
 * and click rows.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WxhtSetUpActivity_ViewBinder implements ViewBinder<WxhtSetUpActivity> {
  @Override
  public Unbinder bind(Finder finder, WxhtSetUpActivity target, Object source) {
    return new WxhtSetUpActivity_ViewBinding(target, finder, source);
  }
}
