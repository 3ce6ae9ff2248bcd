/*
 * Creates the binding for MoreDangJia2Activity; the binding's constructor does all view lookups
 * and the returned Unbinder releases them.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreDangJia2Activity_ViewBinder implements ViewBinder<MoreDangJia2Activity> {
  @Override
  public Unbinder bind(Finder finder, MoreDangJia2Activity target, Object source) {
    return new MoreDangJia2Activity_ViewBinding<>(target, finder, source);
  }
}
