/*
 * Assigns DetailActivity's WebView and makes the back image call its no-argument onClick; unbind
 * reverses this and throws if it is repeated.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public DetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.web = finder.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Held only so that unbind can remove the listener.
    viewIvBack = view;
    // Taps go through a debouncing listener, so rapid repeats are dropped.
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

    target.web = null;

    // Removing the listener drops the view's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
