/*
 * Binds AutomaticMass2Activity's seven EditText fields and wires its save and back views to the
 * activity's onClick. Each field is found by id through the finder, and a missing or mistyped view
 * stops binding with an error naming the member. The two clickable views have no fields in the
 * activity, so the binding keeps its own references. unbind uses those references to detach the
 * listeners after nulling the fields.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class AutomaticMass2Activity_ViewBinding<T extends AutomaticMass2Activity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View tvSaveAutoView;

  private View ivBackView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public AutomaticMass2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etAuto1 = finder.findRequiredViewAsType(source, R.id.et_auto1, "field 'etAuto1'", EditText.class);
    target.etAuto2 = finder.findRequiredViewAsType(source, R.id.et_auto2, "field 'etAuto2'", EditText.class);
    target.etAuto = finder.findRequiredViewAsType(source, R.id.et_auto, "field 'etAuto'", EditText.class);
    target.etAutoReturnTitle = finder.findRequiredViewAsType(source, R.id.et_auto_return_title, "field 'etAutoReturnTitle'", EditText.class);
    target.etAutoReturnZi = finder.findRequiredViewAsType(source, R.id.et_auto_return_zi, "field 'etAutoReturnZi'", EditText.class);
    target.etAutoReturnTail = finder.findRequiredViewAsType(source, R.id.et_auto_return_tail, "field 'etAutoReturnTail'", EditText.class);
    target.etAutoReturnTou = finder.findRequiredViewAsType(source, R.id.et_auto_return_tou, "field 'etAutoReturnTou'", EditText.class);
    View view;
    // This lookup uses findRequiredView without a type check because the view is only a click
    // source, not a field.
    view = finder.findRequiredView(source, R.id.tv_save_auto, "method 'onClick'");
    tvSaveAutoView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // Guards against a second unbind, since the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAuto1 = null;
    target.etAuto2 = null;
    target.etAuto = null;
    target.etAutoReturnTitle = null;
    target.etAutoReturnZi = null;
    target.etAutoReturnTail = null;
    target.etAutoReturnTou = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // captured target.
    tvSaveAutoView.setOnClickListener(null);
    tvSaveAutoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
