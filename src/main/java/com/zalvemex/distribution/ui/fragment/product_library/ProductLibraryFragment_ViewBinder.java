/*
 * Hands the fragment, finder and view source to a new ProductLibraryFragment_ViewBinding, which
 * performs the binding and is returned as the Unbinder.
 */
package com.zalvemex.distribution.ui.fragment.product_library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductLibraryFragment_ViewBinder implements ViewBinder<ProductLibraryFragment> {
  @Override
  public Unbinder bind(Finder finder, ProductLibraryFragment target, Object source) {
    return new ProductLibraryFragment_ViewBinding<>(target, finder, source);
  }
}
