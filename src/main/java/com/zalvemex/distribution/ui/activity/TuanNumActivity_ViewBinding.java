/*
 * Finds the back icon and the recycler view in the source and writes them into the activity's
 * fields when constructed. unbind nulls those fields and the target. findRequiredViewAsType fails
 * when an id is absent or has the wrong view type.
 */
package com.zalvemex.distribution.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class TuanNumActivity_ViewBinding<T extends TuanNumActivity> implements Unbinder {
  protected T target;

  public TuanNumActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.recycler = null;

    this.target = null;
  }
}
