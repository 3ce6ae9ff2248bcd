/*
 * Butter Knife entry point that creates a GetPushActivity_ViewBinding for the given activity and
 * view source.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetPushActivity_ViewBinder implements ViewBinder<GetPushActivity> {
  @Override
  public Unbinder bind(Finder finder, GetPushActivity target, Object source) {
    return new GetPushActivity_ViewBinding<>(target, finder, source);
  }
}
