/*
 * Butter Knife entry point that builds an AllQuanActivity_ViewBinding for the given activity and
 * view source and returns it as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllQuanActivity_ViewBinder implements ViewBinder<AllQuanActivity> {
  @Override public Unbinder bind(Finder finder, AllQuanActivity target, Object source) {
    return new AllQuanActivity_ViewBinding<>(target, finder, source);
  }
}
