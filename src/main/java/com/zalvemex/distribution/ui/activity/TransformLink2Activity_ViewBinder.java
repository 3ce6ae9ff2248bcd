/*
 * Returns a new TransformLink2Activity_ViewBinding for the target activity, built from the given
 * finder and source, as its Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransformLink2Activity_ViewBinder implements ViewBinder<TransformLink2Activity> {
  @Override
  public Unbinder bind(Finder finder, TransformLink2Activity target, Object source) {
    return new TransformLink2Activity_ViewBinding<>(target, finder, source);
  }
}
