/*
 * Butter Knife entry point for TuanNumActivity; bind only constructs a
 * TuanNumActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TuanNumActivity_ViewBinder implements ViewBinder<TuanNumActivity> {
  @Override public Unbinder bind(Finder finder, TuanNumActivity target, Object source) {
    return new TuanNumActivity_ViewBinding<>(target, finder, source);
  }
}
