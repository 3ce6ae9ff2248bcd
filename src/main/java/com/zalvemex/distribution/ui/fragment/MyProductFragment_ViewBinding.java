/*
 * Wires MyProductFragment's views: lv_product and tv_empty go into its fields, and a click on
 * tv_wei_xin calls its onClick through a debouncing listener that drops quick repeated clicks.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.zalvemex.distribution.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class MyProductFragment_ViewBinding<T extends MyProductFragment> implements Unbinder {
  protected T target;

  private View viewTvWeiXin;

  public MyProductFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lvProduct = finder.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", ListView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_wei_xin, "method 'onClick'");
    // The clicked view is kept so unbind can take its listener off later.
    viewTvWeiXin = view;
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

    target.lvProduct = null;
    target.tvEmpty = null;

    // Removing the listener drops the view's reference to the fragment, so the fragment can be
    // collected even if the view lives on.
    viewTvWeiXin.setOnClickListener(null);
    viewTvWeiXin = null;

    this.target = null;
  }
}
