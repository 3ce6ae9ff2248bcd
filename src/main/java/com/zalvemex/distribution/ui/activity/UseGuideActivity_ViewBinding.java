/*
 * Wires UseGuideActivity's layout to the activity. Three views become fields, and four others only
 * forward clicks to its onClick, each through a debounced listener whose view is kept for unbind.
 * unbind clears the fields, detaches the four listeners, and can run only once.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class UseGuideActivity_ViewBinding<T extends UseGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Handles to the click-only views; the target has no field for these, so unbind removes their
   * listeners through these references.
   */
  private View viewIvBack;

  private View viewIvInfo;

  private View viewTvWeixin;

  private View viewTvDel;

  /**
   * finder throws IllegalStateException if any of the seven ids is absent or has the wrong view
   * class.
   */
  public UseGuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lvQun = finder.findRequiredViewAsType(source, R.id.lv_qun, "field 'lvQun'", ListView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Debounced: one accepted click blocks further clicks until the re-enable runnable the
    // listener posted to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_info, "method 'onClick'");
    viewIvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weixin, "method 'onClick'");
    viewTvWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "method 'onClick'");
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvQun = null;
    target.tvNickname = null;
    target.tvState = null;

    // Needed because each listener captures target directly; nulling this.target alone would leave
    // the target reachable from these views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvInfo.setOnClickListener(null);
    viewIvInfo = null;
    viewTvWeixin.setOnClickListener(null);
    viewTvWeixin = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;

    this.target = null;
  }
}
