/*
 * Supplies the bind entry point that constructs a HelpInfoActivity_ViewBinding for a
 * HelpInfoActivity and its source views.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpInfoActivity_ViewBinder implements ViewBinder<HelpInfoActivity> {
  @Override public Unbinder bind(Finder finder, HelpInfoActivity target, Object source) {
    return new HelpInfoActivity_ViewBinding<>(target, finder, source);
  }
}
