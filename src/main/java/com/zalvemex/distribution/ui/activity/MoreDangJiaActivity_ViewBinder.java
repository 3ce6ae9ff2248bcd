/*
 * Creates the binding for MoreDangJiaActivity; the binding's constructor does every view lookup,
 * and the returned Unbinder releases them.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreDangJiaActivity_ViewBinder implements ViewBinder<MoreDangJiaActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreDangJiaActivity target, Object source) {
    return new MoreDangJiaActivity_ViewBinding<>(target, finder, source);
  }
}
