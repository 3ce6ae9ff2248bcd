/*
 * Connects GetPushActivity to its layout. The constructor looks up the six TextViews by id into
 * the activity's fields, failing if any is missing or not a TextView, and attaches a click
 * listener on iv_back that calls the activity's onClick. The back view is kept so that unbind can
 * remove that listener. unbind then clears the fields and the target, and it throws if run a
 * second time.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class GetPushActivity_ViewBinding<T extends GetPushActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View ivBackView;

  public GetPushActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExplain = finder.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvContent2 = finder.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvUnderstand = finder.findRequiredViewAsType(source, R.id.tv_understand, "field 'tvUnderstand'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener collapses rapid repeat taps on back into a single call of onClick.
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
    target.tvContent = null;
    target.tvTime = null;
    target.tvExplain = null;
    target.tvContent2 = null;
    target.tvUnderstand = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
