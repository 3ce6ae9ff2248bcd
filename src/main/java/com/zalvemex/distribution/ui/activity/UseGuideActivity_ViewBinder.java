/*
 * Butter Knife entry point for UseGuideActivity; bind only constructs a
 * UseGuideActivity_ViewBinding, which serves as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UseGuideActivity_ViewBinder implements ViewBinder<UseGuideActivity> {
  @Override public Unbinder bind(Finder finder, UseGuideActivity target, Object source) {
    return new UseGuideActivity_ViewBinding<>(target, finder, source);
  }
}
