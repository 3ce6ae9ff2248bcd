/*
 * Hands Butter Knife binding of a SearchCoupon2Fragment to a new
 * SearchCoupon2Fragment_ViewBinding, passing along the target, finder and source unchanged.
 */
package com.zalvemex.distribution.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCoupon2Fragment_ViewBinder implements ViewBinder<SearchCoupon2Fragment> {

  @Override
  public Unbinder bind(Finder finder, SearchCoupon2Fragment target, Object source) {
    return new SearchCoupon2Fragment_ViewBinding<>(target, finder, source);
  }
}
