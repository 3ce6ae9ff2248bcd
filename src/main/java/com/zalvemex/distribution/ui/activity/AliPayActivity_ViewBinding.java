/*
 * Looks up the back button and the four text views in source, stores them in the activity's
 * fields, and clears them again on unbind. findRequiredViewAsType fails when an id is absent or
 * has the wrong type, so the layout must contain all five.
 */
package com.zalvemex.distribution.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class AliPayActivity_ViewBinding<T extends AliPayActivity> implements Unbinder {
  protected T target;

  public AliPayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvQq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWx = finder.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.Ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'Ll'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvPhone = null;
    target.tvQq = null;
    target.tvWx = null;
    target.Ll = null;

    // Dropping the reference releases the activity and marks this binding as used.
    this.target = null;
  }
}
