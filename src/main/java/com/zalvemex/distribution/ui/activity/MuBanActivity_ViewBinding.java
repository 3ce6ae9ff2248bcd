/*
 * Assigns MuBanActivity's template editor and routes back and save taps to its onClick(View),
 * which distinguishes them by id; unbind clears all of it, once.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class MuBanActivity_ViewBinding<T extends MuBanActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  /**
   * Kept only so that unbind can detach the save listener.
   */
  private View viewTvSave;

  public MuBanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws at bind time if et_mo_ban is missing or is not an EditText.
    target.etMoBan = finder.findRequiredViewAsType(source, R.id.et_mo_ban, "field 'etMoBan'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Debounced: rapid repeat taps are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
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
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMoBan = null;

    // Removing the listeners drops the views' references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    this.target = null;
  }
}
