/*
 * Assigns AllQuan2Activity's recycler view and back image from the layout and clears both on
 * unbind; no click handling is wired here.
 */
package com.zalvemex.distribution.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class AllQuan2Activity_ViewBinding<T extends AllQuan2Activity> implements Unbinder {
  protected T target;

  public AllQuan2Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required; if either id is absent or holds another type, the finder throws.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.ivBack = null;

    this.target = null;
  }
}
