/*
 * Builds a HugeActivity_ViewBinding so ButterKnife can bind the activity's annotated views from
 * the given source.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HugeActivity_ViewBinder implements ViewBinder<HugeActivity> {
  @Override
  public Unbinder bind(Finder finder, HugeActivity target, Object source) {
    return new HugeActivity_ViewBinding<>(target, finder, source);
  }
}
