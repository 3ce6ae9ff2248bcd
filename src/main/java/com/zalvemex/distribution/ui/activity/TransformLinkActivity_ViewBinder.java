/*
 * Returns a new TransformLinkActivity_ViewBinding for the target activity, built from the given
 * finder and source, as its Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransformLinkActivity_ViewBinder implements ViewBinder<TransformLinkActivity> {
  @Override
  public Unbinder bind(Finder finder, TransformLinkActivity target, Object source) {
    return new TransformLinkActivity_ViewBinding<>(target, finder, source);
  }
}
