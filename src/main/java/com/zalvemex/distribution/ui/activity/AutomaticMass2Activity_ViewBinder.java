/*
 * Butter Knife entry point that builds an AutomaticMass2Activity_ViewBinding for the target and
 * view source, returning it as the Unbinder for later release.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AutomaticMass2Activity_ViewBinder implements ViewBinder<AutomaticMass2Activity> {
  @Override public Unbinder bind(Finder finder, AutomaticMass2Activity target, Object source) {
    return new AutomaticMass2Activity_ViewBinding<>(target, finder, source);
  }
}
