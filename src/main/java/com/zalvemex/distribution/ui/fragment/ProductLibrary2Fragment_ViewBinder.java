/*
 * Returns a new ProductLibrary2Fragment_ViewBinding for the fragment and source, typed as the
 * Unbinder that later undoes those view bindings.
 */
package com.zalvemex.distribution.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductLibrary2Fragment_ViewBinder implements ViewBinder<ProductLibrary2Fragment> {
  @Override public Unbinder bind(Finder finder, ProductLibrary2Fragment target, Object source) {
    return new ProductLibrary2Fragment_ViewBinding<>(target, finder, source);
  }
}
