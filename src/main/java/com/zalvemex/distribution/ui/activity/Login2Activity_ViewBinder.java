/*
 * Creates the view binding for Login2Activity; the returned Unbinder is the handle that later
 * clears those view references.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Login2Activity_ViewBinder implements ViewBinder<Login2Activity> {
  @Override
  public Unbinder bind(Finder finder, Login2Activity target, Object source) {
    return new Login2Activity_ViewBinding<>(target, finder, source);
  }
}
