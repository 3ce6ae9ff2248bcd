/*
 * Butter Knife entry point that builds the DetailFragment_ViewBinding, which assigns the
 * fragment's views.
 */
package com.zalvemex.distribution.ui.fragment.tuan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailFragment_ViewBinder implements ViewBinder<DetailFragment> {
  @Override
  public Unbinder bind(Finder finder, DetailFragment target, Object source) {
    return new DetailFragment_ViewBinding<>(target, finder, source);
  }
}
