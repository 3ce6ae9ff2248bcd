/*
 * Supplies the ButterKnife binder for SimpleCardFragment, returning a new
 * SimpleCardFragment_ViewBinding as the Unbinder.
 */
package com.zalvemex.distribution.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleCardFragment_ViewBinder implements ViewBinder<SimpleCardFragment> {
  @Override public Unbinder bind(Finder finder, SimpleCardFragment target, Object source) {
    return new SimpleCardFragment_ViewBinding<>(target, finder, source);
  }
}
