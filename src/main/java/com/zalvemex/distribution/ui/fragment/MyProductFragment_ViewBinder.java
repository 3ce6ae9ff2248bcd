/*
 * Creates a MyProductFragment_ViewBinding from the finder, fragment and source, and hands it back
 * as the Unbinder for that fragment's views.
 */
package com.zalvemex.distribution.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyProductFragment_ViewBinder implements ViewBinder<MyProductFragment> {
  @Override public Unbinder bind(Finder finder, MyProductFragment target, Object source) {
    return new MyProductFragment_ViewBinding<>(target, finder, source);
  }
}
