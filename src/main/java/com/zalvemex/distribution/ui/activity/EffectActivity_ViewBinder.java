/*
 * Butter Knife entry point that creates an EffectActivity_ViewBinding to fill the target
 * activity's annotated view fields from source.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EffectActivity_ViewBinder implements ViewBinder<EffectActivity> {
  @Override public Unbinder bind(Finder finder, EffectActivity target, Object source) {
    return new EffectActivity_ViewBinding<>(target, finder, source);
  }
}
