/*
 * Binds four views into TuiGuangWeiActivity's fields and wires the back icon to the activity's
 * onClick through a debouncing listener. unbind clears those fields, detaches the listener and
 * drops the target, and a second unbind throws.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class TuiGuangWeiActivity_ViewBinding<T extends TuiGuangWeiActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can remove the listener installed on it.
   */
  private View view2131296466;

  public TuiGuangWeiActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.lvTgw = finder.findRequiredViewAsType(source, R.id.lv_tgw, "field 'lvTgw'", ListView.class);
    target.btnSure = finder.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131296466 = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener ignores a click that arrives before the previous click's debounce
    // has reset, so a fast double tap runs finish once.
    view2131296466.setOnClickListener(new DebouncingOnClickListener() {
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

    target.ivLogo = null;
    target.tvUserName = null;
    target.lvTgw = null;
    target.btnSure = null;

    // The listener is removed before the reference is dropped, so the view stops holding the
    // binding and the activity.
    view2131296466.setOnClickListener(null);
    view2131296466 = null;

    this.target = null;
  }
}
