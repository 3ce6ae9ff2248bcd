/*
 * Binds WxSaoActivity's layout. ivEwm becomes a field, llRefreshAndInfo becomes both a field and a
 * click source, and the back view only forwards clicks. Both clicks go through debounced listeners
 * to the target's onClick.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class WxSaoActivity_ViewBinding<T extends WxSaoActivity> implements Unbinder {
  protected T target;

  private View viewLlRefreshAndInfo;

  private View viewIvBack;

  /**
   * Throws IllegalStateException if any of the three ids is missing from source or its view has
   * the wrong class.
   */
  public WxSaoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivEwm = finder.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_refresh_and_info, "field 'llRefreshAndInfo' and method 'onClick'");
    target.llRefreshAndInfo = finder.castView(view, R.id.ll_refresh_and_info, "field 'llRefreshAndInfo'", LinearLayout.class);
    viewLlRefreshAndInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    // Only one unbind is allowed; this.target is null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivEwm = null;
    target.llRefreshAndInfo = null;

    // The listeners hold target itself, so they are removed explicitly before the binder lets go.
    viewLlRefreshAndInfo.setOnClickListener(null);
    viewLlRefreshAndInfo = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
