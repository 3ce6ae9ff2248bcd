/*
 * Assigns the eight views of RegisterActivity's layout to its fields by resource ID and sets them
 * to null again on unbind. A missing ID or a view of another class makes the constructor throw,
 * naming the field; a second unbind throws because target is already null.
 */
package com.zalvemex.distribution.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Includes the invitation code field that RegisterActivity reads in its register click check.
    target.etInvitionCode = finder.findRequiredViewAsType(source, R.id.et_invition_code, "field 'etInvitionCode'", EditText.class);
    target.etNum = finder.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etRePass = finder.findRequiredViewAsType(source, R.id.et_re_pass, "field 'etRePass'", EditText.class);
    target.etPhonePass = finder.findRequiredViewAsType(source, R.id.et_phone_pass, "field 'etPhonePass'", EditText.class);
    target.btnGetCode = finder.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.btnRegister = finder.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvOldLogin = finder.findRequiredViewAsType(source, R.id.tv_old_login, "field 'tvOldLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInvitionCode = null;
    target.etNum = null;
    target.etPass = null;
    target.etRePass = null;
    target.etPhonePass = null;
    target.btnGetCode = null;
    target.btnRegister = null;
    target.tvOldLogin = null;

    // Cleared after the fields, so a repeat call fails at the null check rather than touching the
    // activity.
    this.target = null;
  }
}
