/*
 * Looks up five views by id in the source and assigns them to the activity's fields. The
 * description string passed with each lookup names the field concerned when a view is missing or
 * has the wrong type. unbind clears those fields and the target.
 */
package com.zalvemex.distribution.ui.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class ShopwebActivity_ViewBinding<T extends ShopwebActivity> implements Unbinder {
  protected T target;

  public ShopwebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.web = finder.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.ivBackLeft = finder.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.tvCopy = finder.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.web = null;
    target.ivBackLeft = null;
    target.tvCopy = null;

    this.target = null;
  }
}
