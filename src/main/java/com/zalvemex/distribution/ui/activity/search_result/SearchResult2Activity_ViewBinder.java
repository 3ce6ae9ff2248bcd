/*
 * Creates SearchResult2Activity_ViewBinding for a target activity so the ButterKnife fields and
 * click handlers get bound.
 */
package com.zalvemex.distribution.ui.activity.search_result;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResult2Activity_ViewBinder implements ViewBinder<SearchResult2Activity> {
  @Override
  public Unbinder bind(Finder finder, SearchResult2Activity target, Object source) {
    return new SearchResult2Activity_ViewBinding<>(target, finder, source);
  }
}
