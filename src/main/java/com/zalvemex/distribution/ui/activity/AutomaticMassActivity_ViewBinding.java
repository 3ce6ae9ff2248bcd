/*
 * Binds AutomaticMassActivity's nine view fields and wires three views to its onClick through
 * debouncing listeners. tv_save_qq is both a field and a click source. The other two clickable
 * views, iv_back and tv_save_wx, exist only as click sources and are held in private fields here.
 * Any missing or mistyped view stops binding with an error naming the member. unbind nulls all
 * nine fields, then detaches the three listeners, and fails if called twice.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class AutomaticMassActivity_ViewBinding<T extends AutomaticMassActivity> implements Unbinder {
  protected T target;

  /**
   * The three view references exist so unbind can remove each click listener.
   */
  private View tvSaveQqView;

  private View ivBackView;

  private View tvSaveWxView;

  public AutomaticMassActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etT1 = finder.findRequiredViewAsType(source, R.id.et_time1, "field 'etT1'", EditText.class);
    target.etT2 = finder.findRequiredViewAsType(source, R.id.et_time2, "field 'etT2'", EditText.class);
    target.etT3 = finder.findRequiredViewAsType(source, R.id.et_time3, "field 'etT3'", EditText.class);
    target.etQQ = finder.findRequiredViewAsType(source, R.id.et_QQ, "field 'etQQ'", EditText.class);
    // The view is looked up once for both uses, so the error text names the field and the method
    // together.
    View view = finder.findRequiredView(source, R.id.tv_save_qq, "field 'tvSaveQq' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned to the field.
    target.tvSaveQq = finder.castView(view, R.id.tv_save_qq, "field 'tvSaveQq'", TextView.class);
    tvSaveQqView = view;
    // Forwards to the activity's onClick, which saves the first group of settings for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTimew1 = finder.findRequiredViewAsType(source, R.id.et_timew1, "field 'etTimew1'", EditText.class);
    target.etTimew2 = finder.findRequiredViewAsType(source, R.id.et_timew2, "field 'etTimew2'", EditText.class);
    target.etTimew3 = finder.findRequiredViewAsType(source, R.id.et_timew3, "field 'etTimew3'", EditText.class);
    target.etWeixin = finder.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", EditText.class);
    // iv_back and tv_save_wx have no fields in the activity, so they are only looked up to attach
    // listeners.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_wx, "method 'onClick'");
    tvSaveWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call because the first call nulls the target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etT1 = null;
    target.etT2 = null;
    target.etT3 = null;
    target.etQQ = null;
    target.tvSaveQq = null;
    target.etTimew1 = null;
    target.etTimew2 = null;
    target.etTimew3 = null;
    target.etWeixin = null;

    // Removing the listeners releases the captured target from these views.
    tvSaveQqView.setOnClickListener(null);
    tvSaveQqView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveWxView.setOnClickListener(null);
    tvSaveWxView = null;

    this.target = null;
  }
}
