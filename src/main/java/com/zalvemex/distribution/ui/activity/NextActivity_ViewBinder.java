/*
 * Creates a NextActivity binding over the source views; the returned Unbinder later clears those
 * fields and the back listener.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NextActivity_ViewBinder implements ViewBinder<NextActivity> {
  @Override public Unbinder bind(Finder finder, NextActivity target, Object source) {
    return new NextActivity_ViewBinding<>(target, finder, source);
  }
}
