/*
 * Supplies the ButterKnife binder for SearchCouponFragment by creating a
 * SearchCouponFragment_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.zalvemex.distribution.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCouponFragment_ViewBinder implements ViewBinder<SearchCouponFragment> {
  @Override public Unbinder bind(Finder finder, SearchCouponFragment target, Object source) {
    return new SearchCouponFragment_ViewBinding<>(target, finder, source);
  }
}
