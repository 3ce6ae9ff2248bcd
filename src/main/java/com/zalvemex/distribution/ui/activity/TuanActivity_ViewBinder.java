/*
 * Returns a new TuanActivity_ViewBinding for the target activity, built from the given finder and
 * source, as its Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TuanActivity_ViewBinder implements ViewBinder<TuanActivity> {
  @Override
  public Unbinder bind(Finder finder, TuanActivity target, Object source) {
    return new TuanActivity_ViewBinding<>(target, finder, source);
  }
}
