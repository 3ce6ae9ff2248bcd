/*
 * Handles ButterKnife binding for SearchDataActivity by creating a SearchDataActivity_ViewBinding
 * for each bind call and returning it as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchDataActivity_ViewBinder implements ViewBinder<SearchDataActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchDataActivity target, Object source) {
    return new SearchDataActivity_ViewBinding<>(target, finder, source);
  }
}
