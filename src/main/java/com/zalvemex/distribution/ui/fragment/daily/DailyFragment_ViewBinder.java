/*
 * Implements ButterKnife's ViewBinder for DailyFragment by passing target, finder and source to a
 * new DailyFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.zalvemex.distribution.ui.fragment.daily;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DailyFragment_ViewBinder implements ViewBinder<DailyFragment> {
  @Override
  public Unbinder bind(Finder finder, DailyFragment target, Object source) {
    return new DailyFragment_ViewBinding<>(target, finder, source);
  }
}
