/*
 * Assigns each @BindView field of EffectActivity by looking up its id in source, requiring the
 * view to exist with the given type; the string names the field in any error. unbind nulls those
 * fields and drops the target, so a second unbind throws.
 */
package com.zalvemex.distribution.ui.activity;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class EffectActivity_ViewBinding<T extends EffectActivity> implements Unbinder {
  protected T target;

  public EffectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.tvClick = finder.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    target.tvPayNum = finder.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvYugu = finder.findRequiredViewAsType(source, R.id.tv_yugu, "field 'tvYugu'", TextView.class);
    target.tvJieusan = finder.findRequiredViewAsType(source, R.id.tv_jieusan, "field 'tvJieusan'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first unbind, which makes each binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tab = null;
    target.tvClick = null;
    target.tvPayNum = null;
    target.tvYugu = null;
    target.tvJieusan = null;

    this.target = null;
  }
}
