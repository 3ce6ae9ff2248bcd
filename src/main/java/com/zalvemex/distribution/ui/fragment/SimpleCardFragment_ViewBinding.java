/*
 * Fills SimpleCardFragment's tvNew and recycler fields from the layout in the constructor, failing
 * if either id is missing or of the wrong type. unbind nulls both fields, and it throws if called
 * a second time.
 */
package com.zalvemex.distribution.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class SimpleCardFragment_ViewBinding<T extends SimpleCardFragment> implements Unbinder {
  protected T target;

  public SimpleCardFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvNew = finder.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.re_big, "field 'recycler'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNew = null;
    target.recycler = null;

    this.target = null;
  }
}
