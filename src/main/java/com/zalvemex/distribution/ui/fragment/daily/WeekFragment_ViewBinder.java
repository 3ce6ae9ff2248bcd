/*
 * Implements ButterKnife's ViewBinder for WeekFragment by passing target, finder and source to a
 * new WeekFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.zalvemex.distribution.ui.fragment.daily;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeekFragment_ViewBinder implements ViewBinder<WeekFragment> {
  @Override
  public Unbinder bind(Finder finder, WeekFragment target, Object source) {
    return new WeekFragment_ViewBinding<>(target, finder, source);
  }
}
