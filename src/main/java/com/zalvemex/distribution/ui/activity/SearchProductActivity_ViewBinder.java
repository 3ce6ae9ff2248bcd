/*
 * Handles ButterKnife binding for SearchProductActivity by creating a
 * SearchProductActivity_ViewBinding for each bind call and returning it as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchProductActivity_ViewBinder implements ViewBinder<SearchProductActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchProductActivity target, Object source) {
    return new SearchProductActivity_ViewBinding<>(target, finder, source);
  }
}
