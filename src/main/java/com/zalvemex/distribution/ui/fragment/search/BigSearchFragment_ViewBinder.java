/*
 * Butter Knife entry point that builds a BigSearchFragment_ViewBinding to look up the fragment's
 * views.
 */
package com.zalvemex.distribution.ui.fragment.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BigSearchFragment_ViewBinder implements ViewBinder<BigSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, BigSearchFragment target, Object source) {
    return new BigSearchFragment_ViewBinding<>(target, finder, source);
  }
}
