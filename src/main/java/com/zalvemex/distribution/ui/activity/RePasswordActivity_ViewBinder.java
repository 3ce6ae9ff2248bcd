/*
 * Butter Knife entry point that binds a RePasswordActivity by building its view binding, which
 * does every lookup in its constructor.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RePasswordActivity_ViewBinder implements ViewBinder<RePasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, RePasswordActivity target, Object source) {
    return new RePasswordActivity_ViewBinding<>(target, finder, source);
  }
}
