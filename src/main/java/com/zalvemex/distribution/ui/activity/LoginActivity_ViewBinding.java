/*
 * Assigns LoginActivity's four view fields by id, wires the login view's click to its onClick
 * method, and undoes both on unbind.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the login view.
   */
  private View view2131296923;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etUsername = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbSave = finder.findRequiredViewAsType(source, R.id.cb_save, "field 'cbSave'", CheckBox.class);
    // Unlike the fields, the login view is not stored on the target; its click calls onClick
    // through a debouncing listener, which suppresses rapid repeat clicks.
    View view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view2131296923 = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.tvNotice = null;
    target.etPassword = null;
    target.cbSave = null;

    // Removing the listener drops its captured reference to the target, so the activity is no
    // longer reachable through this view.
    view2131296923.setOnClickListener(null);
    view2131296923 = null;

    this.target = null;
  }
}
