/*
 * Assigns PicActivity's two radio buttons and makes the back image call its no-argument onClick;
 * the checked-change listeners are set by the activity itself, not here.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class PicActivity_ViewBinding<T extends PicActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public PicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws at bind time if either id is missing or is not a RadioButton.
    target.rbLian = finder.findRequiredViewAsType(source, R.id.rb_lian, "field 'rbLian'", RadioButton.class);
    target.rbTao = finder.findRequiredViewAsType(source, R.id.rb_tao, "field 'rbTao'", RadioButton.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbLian = null;
    target.rbTao = null;

    // Clears the back listener, which holds the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
