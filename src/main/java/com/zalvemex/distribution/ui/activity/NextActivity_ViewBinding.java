/*
 * Assigns NextActivity's title and recycler view and makes the back image call its no-argument
 * onClick; unbind clears them and throws when called a second time.
 */
package com.zalvemex.distribution.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class NextActivity_ViewBinding<T extends NextActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public NextActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or holds a view of another type.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Wrapped in a debouncing listener, so rapid repeat taps are dropped.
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
    target.recycler = null;

    // The listener holds target, so removing it frees the activity from the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
