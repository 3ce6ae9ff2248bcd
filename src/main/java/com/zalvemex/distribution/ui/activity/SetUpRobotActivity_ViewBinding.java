/*
 * Attaches debounced click handlers to iv_back and tv_set_robot, and both handlers call
 * SetUpRobotActivity's onClick with the clicked view. No views are stored on the activity, so
 * unbind only detaches the two handlers. unbind must run exactly once.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class SetUpRobotActivity_ViewBinding<T extends SetUpRobotActivity> implements Unbinder {
  protected T target;

  /**
   * These are the sole references to the two clickable views, kept so unbind can reach them again.
   */
  private View viewIvBack;

  private View viewTvSetRobot;

  public SetUpRobotActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_robot, "method 'onClick'");
    viewTvSetRobot = view;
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
    // A second call throws here because this.target is nulled at the end of unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSetRobot.setOnClickListener(null);
    viewTvSetRobot = null;

    this.target = null;
  }
}
