/*
 * Butter Knife entry point for TuiGuangWeiActivity; bind only constructs a
 * TuiGuangWeiActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TuiGuangWeiActivity_ViewBinder implements ViewBinder<TuiGuangWeiActivity> {
  @Override public Unbinder bind(Finder finder, TuiGuangWeiActivity target, Object source) {
    return new TuiGuangWeiActivity_ViewBinding<>(target, finder, source);
  }
}
