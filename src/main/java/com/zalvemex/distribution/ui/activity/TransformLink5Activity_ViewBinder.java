/*
 * Returns a new TransformLink5Activity_ViewBinding for the target activity, built from the given
 * finder and source, as its Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransformLink5Activity_ViewBinder implements ViewBinder<TransformLink5Activity> {
  @Override
  public Unbinder bind(Finder finder, TransformLink5Activity target, Object source) {
    return new TransformLink5Activity_ViewBinding<>(target, finder, source);
  }
}
