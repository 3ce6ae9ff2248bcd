/*
 * Hooks SearchAllResultActivity into ButterKnife: bind builds a
 * SearchAllResultActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.zalvemex.distribution.ui.activity.search_result;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAllResultActivity_ViewBinder implements ViewBinder<SearchAllResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchAllResultActivity target, Object source) {
    return new SearchAllResultActivity_ViewBinding<>(target, finder, source);
  }
}
