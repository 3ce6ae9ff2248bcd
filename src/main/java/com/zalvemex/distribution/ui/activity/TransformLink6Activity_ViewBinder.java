/*
 * Returns a new TransformLink6Activity_ViewBinding for the target activity, built from the given
 * finder and source, as its Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransformLink6Activity_ViewBinder implements ViewBinder<TransformLink6Activity> {
  @Override
  public Unbinder bind(Finder finder, TransformLink6Activity target, Object source) {
    return new TransformLink6Activity_ViewBinding<>(target, finder, source);
  }
}
