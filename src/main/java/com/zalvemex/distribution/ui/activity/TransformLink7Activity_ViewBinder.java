/*
 * Returns a new TransformLink7Activity_ViewBinding for the target activity, built from the given
 * finder and source, as its Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransformLink7Activity_ViewBinder implements ViewBinder<TransformLink7Activity> {
  @Override
  public Unbinder bind(Finder finder, TransformLink7Activity target, Object source) {
    return new TransformLink7Activity_ViewBinding<>(target, finder, source);
  }
}
