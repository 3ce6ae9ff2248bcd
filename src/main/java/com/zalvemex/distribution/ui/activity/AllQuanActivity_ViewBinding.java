/*
 * Connects AllQuanActivity's eleven view fields to the views in its layout and clears them again.
 * The constructor looks up each id in source through the finder and assigns it directly to the
 * target's package-visible field. A missing view or one of the wrong type stops binding with an
 * error naming the field. unbind nulls every field and drops the target, so it can succeed only
 * once per binding.
 */
package com.zalvemex.distribution.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class AllQuanActivity_ViewBinding<T extends AllQuanActivity> implements Unbinder {
  /**
   * Set until unbind runs. A null value marks the binding as already cleared.
   */
  protected T target;

  public AllQuanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the id is missing or has a
    // different view type.
    target.rlTopBar = finder.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClearEdit = finder.findRequiredViewAsType(source, R.id.iv_clear_edit, "field 'ivClearEdit'", ImageView.class);
    target.tr = finder.findRequiredViewAsType(source, R.id.tr, "field 'tr'", RelativeLayout.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvBig = finder.findRequiredViewAsType(source, R.id.tv_big, "field 'tvBig'", TextView.class);
    target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivBig = finder.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivAll = finder.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.svGone = finder.findRequiredViewAsType(source, R.id.sv_gone, "field 'svGone'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTopBar = null;
    target.etSearch = null;
    target.ivClearEdit = null;
    target.tr = null;
    target.tvSearch = null;
    target.tvBig = null;
    target.tvAll = null;
    target.viewpager = null;
    target.ivBig = null;
    target.ivAll = null;
    target.svGone = null;

    // Dropping the target stops the binding from keeping the activity reachable after unbind.
    this.target = null;
  }
}
