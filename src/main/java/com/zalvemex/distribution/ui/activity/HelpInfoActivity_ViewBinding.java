/*
 * Assigns HelpInfoActivity's title text and WebView and makes the back image call its no-argument
 * onClick; unbind clears the fields and the listener and refuses a second call.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class HelpInfoActivity_ViewBinding<T extends HelpInfoActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public HelpInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if an id is missing or its view has another type.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.web = finder.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Debounced, so rapid repeat taps are dropped before reaching onClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.web = null;

    // Detaching the listener releases the activity it captured.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
