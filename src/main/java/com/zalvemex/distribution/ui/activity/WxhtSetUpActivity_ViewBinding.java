/*
 * Ties WxhtSetUpActivity to its inflated layout through ButterKnife. The constructor stores the
 * four EditText views in the activity's fields and sends clicks from six views (iv_back and the
 * five ll_timing rows) to the activity's single onClick(View). Every lookup goes through the
 * Finder against source and is required, so a missing id or a wrong view type throws during
 * construction. unbind() later detaches the listeners through the binding's own references, clears
 * the activity's fields and can run only once.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class WxhtSetUpActivity_ViewBinding<T extends WxhtSetUpActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can take the click listener off again, because the activity keeps no
   * field for these six views.
   */
  private View viewIvBack;

  private View viewLlTiming;

  private View viewLlTiming1;

  private View viewLlTiming2;

  private View viewLlTiming3;

  private View viewLlTiming4;

  public WxhtSetUpActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The assignment writes straight into the activity's fields, so those fields must not be
    // private. The quoted text only feeds the exception message when the id is missing or the view
    // isn't an EditText.
    target.etTimew1 = finder.findRequiredViewAsType(source, R.id.et_timew1, "field 'etTimew1'", EditText.class);
    target.etTimew2 = finder.findRequiredViewAsType(source, R.id.et_timew2, "field 'etTimew2'", EditText.class);
    target.etTimew3 = finder.findRequiredViewAsType(source, R.id.et_timew3, "field 'etTimew3'", EditText.class);
    target.etMsg = finder.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Every listener forwards to the same target.onClick, which has to tell the views apart by the
    // View it gets. The debouncing base drops a second tap that lands before the main thread has
    // re-enabled clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_timing, "method 'onClick'");
    viewLlTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_timing1, "method 'onClick'");
    viewLlTiming1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_timing2, "method 'onClick'");
    viewLlTiming2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_timing3, "method 'onClick'");
    viewLlTiming3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_timing4, "method 'onClick'");
    viewLlTiming4 = view;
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
    // A second unbind() fails here, because the previous call ended by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTimew1 = null;
    target.etTimew2 = null;
    target.etTimew3 = null;
    target.etMsg = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlTiming.setOnClickListener(null);
    viewLlTiming = null;
    viewLlTiming1.setOnClickListener(null);
    viewLlTiming1 = null;
    viewLlTiming2.setOnClickListener(null);
    viewLlTiming2 = null;
    viewLlTiming3.setOnClickListener(null);
    viewLlTiming3 = null;
    viewLlTiming4.setOnClickListener(null);
    viewLlTiming4 = null;

    this.target = null;
  }
}
