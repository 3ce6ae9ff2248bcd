/*
 * Butter Knife entry point that returns a new AddQunActivity_ViewBinding for the target and its
 * view source.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddQunActivity_ViewBinder implements ViewBinder<AddQunActivity> {
  @Override public Unbinder bind(Finder finder, AddQunActivity target, Object source) {
    return new AddQunActivity_ViewBinding<>(target, finder, source);
  }
}
