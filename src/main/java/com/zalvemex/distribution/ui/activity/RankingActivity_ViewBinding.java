/*
 * Butter Knife view binding for RankingActivity. The constructor looks up the segment tab layout,
 * the frame layout and the back image by id and stores them in the activity's fields, and unbind
 * clears those fields again. Unbind may run only once, because a second call finds target already
 * null and throws.
 */
package com.zalvemex.distribution.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SegmentTabLayout;
import com.zalvemex.distribution.R;

public class RankingActivity_ViewBinding<T extends RankingActivity> implements Unbinder {
  protected T target;

  public RankingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tl_1, "field 'tabLayout'", SegmentTabLayout.class);
    target.flLayout = finder.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.flLayout = null;
    target.ivBack = null;

    this.target = null;
  }
}
