/*
 * Butter Knife entry point that builds an AutomaticMassActivity_ViewBinding for the target and
 * view source and returns it as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AutomaticMassActivity_ViewBinder implements ViewBinder<AutomaticMassActivity> {
  @Override public Unbinder bind(Finder finder, AutomaticMassActivity target, Object source) {
    return new AutomaticMassActivity_ViewBinding<>(target, finder, source);
  }
}
