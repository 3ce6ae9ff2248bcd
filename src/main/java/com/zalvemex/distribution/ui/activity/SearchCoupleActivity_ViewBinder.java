/*
 * Factory that ButterKnife calls to bind a SearchCoupleActivity, returning a new
 * SearchCoupleActivity_ViewBinding for the given finder and source.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCoupleActivity_ViewBinder implements ViewBinder<SearchCoupleActivity> {
  @Override public Unbinder bind(Finder finder, SearchCoupleActivity target, Object source) {
    return new SearchCoupleActivity_ViewBinding<>(target, finder, source);
  }
}
