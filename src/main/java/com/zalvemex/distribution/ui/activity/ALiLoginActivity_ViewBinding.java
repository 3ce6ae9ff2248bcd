/*
 * Connects ALiLoginActivity's annotated fields and click methods to its layout views. The
 * constructor finds each required view, casts it, and keeps the clickable ones so unbind can
 * detach their listeners. unbind clears everything in reverse and refuses a second call.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.view.WheelView;

public class ALiLoginActivity_ViewBinding<T extends ALiLoginActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296866;

  private View view2131296977;

  private View view2131296466;

  public ALiLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the layout lacks the id or the
    // type does not match.
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = finder.findRequiredView(source, R.id.tv_auto_write, "field 'tvAutoWrite' and method 'onClick'");
    target.tvAutoWrite = finder.castView(view, R.id.tv_auto_write, "field 'tvAutoWrite'", TextView.class);
    view2131296866 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPid1 = finder.findRequiredViewAsType(source, R.id.et_pid1, "field 'etPid1'", EditText.class);
    target.etPid2 = finder.findRequiredViewAsType(source, R.id.et_pid2, "field 'etPid2'", EditText.class);
    target.wv1 = finder.findRequiredViewAsType(source, R.id.wv_1, "field 'wv1'", WheelView.class);
    target.btnSure = finder.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    view = finder.findRequiredView(source, R.id.tv_refresh_web, "method 'onClick'");
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow goes to the no-argument onClick, not the switch-based one.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296466 = view;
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
    // A second unbind, or one after the target is cleared, throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webView = null;
    target.tvAutoWrite = null;
    target.etPid1 = null;
    target.etPid2 = null;
    target.wv1 = null;
    target.btnSure = null;

    // Listeners are removed so the detached views no longer hold a reference back to the activity.
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;

    this.target = null;
  }
}
