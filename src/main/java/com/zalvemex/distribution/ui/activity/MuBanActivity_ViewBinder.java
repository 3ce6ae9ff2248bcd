/*
 * Creates a MuBanActivity binding over the source views; the returned Unbinder later releases
 * those views and their listeners.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MuBanActivity_ViewBinder implements ViewBinder<MuBanActivity> {
  @Override public Unbinder bind(Finder finder, MuBanActivity target, Object source) {
    return new MuBanActivity_ViewBinding<>(target, finder, source);
  }
}
