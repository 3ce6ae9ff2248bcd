/*
 * Binds AddQunActivity's search field and list, and routes taps on back, search, refresh and OK to
 * its single onClick(View), which tells them apart by the view passed in. The constructor wires
 * everything at once; unbind releases it and may run only once.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class AddQunActivity_ViewBinding<T extends AddQunActivity> implements Unbinder {
  protected T target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvRefresh;

  private View viewTvOk;

  public AddQunActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing or wrongly typed required view makes the finder throw, naming the field in the
    // message.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.lvQun = finder.findRequiredViewAsType(source, R.id.lv_qun, "field 'lvQun'", ListView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    viewTvOk = view;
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
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.lvQun = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;

    this.target = null;
  }
}
