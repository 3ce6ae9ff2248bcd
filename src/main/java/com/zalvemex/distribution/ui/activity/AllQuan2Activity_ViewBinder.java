/*
 * Connects ButterKnife to AllQuan2Activity: bind builds an AllQuan2Activity_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllQuan2Activity_ViewBinder implements ViewBinder<AllQuan2Activity> {
  @Override
  public Unbinder bind(Finder finder, AllQuan2Activity target, Object source) {
    return new AllQuan2Activity_ViewBinding<>(target, finder, source);
  }
}
