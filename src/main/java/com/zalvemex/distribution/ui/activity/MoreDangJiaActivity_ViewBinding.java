/*
 * Links MoreDangJiaActivity's annotated fields to the views in a given source, then lets them be
 * dropped again. The constructor finds the back button and twelve text views by id and writes each
 * into the activity. unbind sets those same fields and the stored target to null, which makes a
 * repeated unbind fail.
 */
package com.zalvemex.distribution.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class MoreDangJiaActivity_ViewBinding<T extends MoreDangJiaActivity> implements Unbinder {
  /**
   * Activity whose fields this binding filled. unbind reads it and then clears it.
   */
  protected T target;

  public MoreDangJiaActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view with this id and type is absent. The quoted name
    // identifies the field in that failure.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv11 = finder.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    target.tv12 = finder.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
    target.tv13 = finder.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
    target.tv21 = finder.findRequiredViewAsType(source, R.id.tv_21, "field 'tv21'", TextView.class);
    target.tv22 = finder.findRequiredViewAsType(source, R.id.tv_22, "field 'tv22'", TextView.class);
    target.tv23 = finder.findRequiredViewAsType(source, R.id.tv_23, "field 'tv23'", TextView.class);
    target.tv31 = finder.findRequiredViewAsType(source, R.id.tv_31, "field 'tv31'", TextView.class);
    target.tv32 = finder.findRequiredViewAsType(source, R.id.tv_32, "field 'tv32'", TextView.class);
    target.tv33 = finder.findRequiredViewAsType(source, R.id.tv_33, "field 'tv33'", TextView.class);
    target.tv41 = finder.findRequiredViewAsType(source, R.id.tv_41, "field 'tv41'", TextView.class);
    target.tv42 = finder.findRequiredViewAsType(source, R.id.tv_42, "field 'tv42'", TextView.class);
    target.tv43 = finder.findRequiredViewAsType(source, R.id.tv_43, "field 'tv43'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv23 = null;
    target.tv31 = null;
    target.tv32 = null;
    target.tv33 = null;
    target.tv41 = null;
    target.tv42 = null;
    target.tv43 = null;

    // A null target is the sign that this binding has already been released.
    this.target = null;
  }
}
