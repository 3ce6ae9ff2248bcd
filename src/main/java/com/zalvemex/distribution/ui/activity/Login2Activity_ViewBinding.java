/*
 * Looks up Login2Activity's five views by id in the given source, assigns them to its fields, and
 * clears them again on unbind.
 */
package com.zalvemex.distribution.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class Login2Activity_ViewBinding<T extends Login2Activity> implements Unbinder {
  /**
   * Becomes null after unbind, and that null state is how a second unbind is detected.
   */
  protected T target;

  public Login2Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the requested type; the quoted
    // field name appears in that failure message.
    target.etUsername = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvFindPass = finder.findRequiredViewAsType(source, R.id.tv_find_pass, "field 'tvFindPass'", TextView.class);
    target.tvNew = finder.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvFindPass = null;
    target.tvNew = null;

    // Clearing the target last means any later unbind call hits the check above and throws.
    this.target = null;
  }
}
