/*
 * Looks up each of VideoActivity's five annotated views by id in the given source and assigns it
 * straight to the activity's field; unbind clears those fields again.
 */
package com.zalvemex.distribution.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so the layout must contain all five ids with matching view types;
   * the quoted field name identifies which lookup failed.
   */
  public VideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tabHide = finder.findRequiredViewAsType(source, R.id.tab_hide, "field 'tabHide'", TabLayout.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mainSrl = finder.findRequiredViewAsType(source, R.id.main_srl, "field 'mainSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tabHide = null;
    target.recycler = null;
    target.tvTitle = null;
    target.mainSrl = null;

    this.target = null;
  }
}
