/*
 * Connects WxNumberActivity's three annotated view fields to views found by id in the source, and
 * clears them again on unbind.
 */
package com.zalvemex.distribution.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class WxNumberActivity_ViewBinding<T extends WxNumberActivity> implements Unbinder {
  protected T target;

  public WxNumberActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or has another view type,
    // so the layout must supply all three.
    target.tvWhat = finder.findRequiredViewAsType(source, R.id.tv_what, "field 'tvWhat'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWhat = null;
    target.ivBack = null;
    target.recycler = null;

    this.target = null;
  }
}
