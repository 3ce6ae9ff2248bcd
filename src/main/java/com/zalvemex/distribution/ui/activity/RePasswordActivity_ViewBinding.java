/*
 * Butter Knife view binding for RePasswordActivity. The constructor fills the activity's seven
 * annotated fields by id, and each lookup fails, naming the quoted field, if the view is missing
 * or has another type. Unbind sets the fields back to null.
 */
package com.zalvemex.distribution.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class RePasswordActivity_ViewBinding<T extends RePasswordActivity> implements Unbinder {
  protected T target;

  public RePasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etUsername = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etRePassword = finder.findRequiredViewAsType(source, R.id.et_re_password, "field 'etRePassword'", EditText.class);
    target.etPhonePass = finder.findRequiredViewAsType(source, R.id.et_phone_pass, "field 'etPhonePass'", EditText.class);
    target.btnGetCode = finder.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvOldLogin = finder.findRequiredViewAsType(source, R.id.tv_old_login, "field 'tvOldLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.etPassword = null;
    target.etRePassword = null;
    target.etPhonePass = null;
    target.btnGetCode = null;
    target.btnLogin = null;
    target.tvOldLogin = null;

    // Target is dropped last, which releases the activity and marks this binding as used.
    this.target = null;
  }
}
