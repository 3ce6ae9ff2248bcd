/*
 * Lets ButterKnife bind an AllSearchFragment's views by creating an AllSearchFragment_ViewBinding
 * for it.
 */
package com.zalvemex.distribution.ui.fragment.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSearchFragment_ViewBinder implements ViewBinder<AllSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, AllSearchFragment target, Object source) {
    return new AllSearchFragment_ViewBinding<>(target, finder, source);
  }
}
