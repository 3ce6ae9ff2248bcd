/*
 * Connects AliPayActivity to its view binding: bind returns an AliPayActivity_ViewBinding that
 * fills the activity's view fields from source.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AliPayActivity_ViewBinder implements ViewBinder<AliPayActivity> {
  @Override
  public Unbinder bind(Finder finder, AliPayActivity target, Object source) {
    return new AliPayActivity_ViewBinding<>(target, finder, source);
  }
}
