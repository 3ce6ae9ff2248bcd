/*
 * Returns a new SetUpRobotActivity_ViewBinding for the target activity, built from the given
 * finder and source, which acts as its Unbinder.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetUpRobotActivity_ViewBinder implements ViewBinder<SetUpRobotActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUpRobotActivity target, Object source) {
    return new SetUpRobotActivity_ViewBinding<>(target, finder, source);
  }
}
