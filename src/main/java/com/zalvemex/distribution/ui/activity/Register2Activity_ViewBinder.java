/*
 * Butter Knife entry point that binds a Register2Activity by building its
 * Register2Activity_ViewBinding, which performs the view lookups.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Register2Activity_ViewBinder implements ViewBinder<Register2Activity> {
  @Override
  public Unbinder bind(Finder finder, Register2Activity target, Object source) {
    return new Register2Activity_ViewBinding<>(target, finder, source);
  }
}
