/*
 * Butter Knife entry point that creates an ALiLoginActivity_ViewBinding for the given target and
 * view source.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ALiLoginActivity_ViewBinder implements ViewBinder<ALiLoginActivity> {
  @Override public Unbinder bind(Finder finder, ALiLoginActivity target, Object source) {
    return new ALiLoginActivity_ViewBinding<>(target, finder, source);
  }
}
