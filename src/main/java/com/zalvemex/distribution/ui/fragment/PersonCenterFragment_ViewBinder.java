/*
 * Creates a PersonCenterFragment_ViewBinding for the given fragment and source, and returns it as
 * the Unbinder that clears those bindings later.
 */
package com.zalvemex.distribution.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonCenterFragment_ViewBinder implements ViewBinder<PersonCenterFragment> {
  @Override public Unbinder bind(Finder finder, PersonCenterFragment target, Object source) {
    return new PersonCenterFragment_ViewBinding<>(target, finder, source);
  }
}
