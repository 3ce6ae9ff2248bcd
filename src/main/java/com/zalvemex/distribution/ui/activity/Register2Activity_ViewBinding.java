/*
 * Looks up fifteen views in a Register2Activity's layout by resource ID and stores each into the
 * matching field of the target, then clears them all on unbind. The constructor does all the
 * binding at once, so every listed ID must be present in the layout being bound. Call unbind at
 * most once per instance: a second call finds target already null and throws.
 */
package com.zalvemex.distribution.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class Register2Activity_ViewBinding<T extends Register2Activity> implements Unbinder {
  /**
   * Held only between construction and unbind; its null value is what marks the bindings as
   * already cleared.
   */
  protected T target;

  public Register2Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.etNum = finder.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etRePass = finder.findRequiredViewAsType(source, R.id.et_re_pass, "field 'etRePass'", EditText.class);
    target.etPhonePass = finder.findRequiredViewAsType(source, R.id.et_phone_pass, "field 'etPhonePass'", EditText.class);
    target.btnGetCode = finder.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.btnRegister = finder.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvOldLogin = finder.findRequiredViewAsType(source, R.id.tv_old_login, "field 'tvOldLogin'", TextView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivUp = finder.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.btnGetTest = finder.findRequiredViewAsType(source, R.id.btn_get_test, "field 'btnGetTest'", Button.class);
    target.llPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvWhat = finder.findRequiredViewAsType(source, R.id.tv_what, "field 'tvWhat'", TextView.class);
    target.llGet = finder.findRequiredViewAsType(source, R.id.ll_get, "field 'llGet'", LinearLayout.class);
    target.rlGone = finder.findRequiredViewAsType(source, R.id.rl_gone, "field 'rlGone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNum = null;
    target.etPass = null;
    target.etRePass = null;
    target.etPhonePass = null;
    target.btnGetCode = null;
    target.btnRegister = null;
    target.tvOldLogin = null;
    target.rl = null;
    target.ivUp = null;
    target.tv = null;
    target.btnGetTest = null;
    target.llPhone = null;
    target.tvWhat = null;
    target.llGet = null;
    target.rlGone = null;

    // Cleared last, after the fields, so a repeated unbind hits the null check above instead of
    // touching the activity again.
    this.target = null;
  }
}
