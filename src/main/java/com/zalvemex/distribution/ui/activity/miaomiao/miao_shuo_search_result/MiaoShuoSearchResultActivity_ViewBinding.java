/*
 * Binds MiaoShuoSearchResultActivity to its layout with ButterKnife. The search box, the list and
 * the back-to-top icon go into the activity's fields, and three clickable views (back-to-top, back
 * and search icon) forward to its single onClick(View). A missing id or a mistyped view stops
 * construction with an exception naming the field. unbind() clears fields and listeners and can
 * run only once.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class MiaoShuoSearchResultActivity_ViewBinding<T extends MiaoShuoSearchResultActivity> implements Unbinder {
  protected T target;

  private View viewIvBackTop;

  private View viewIvBack;

  private View viewIvSearch;

  public MiaoShuoSearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    viewIvBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This binding attaches nothing to etSearch, so through it a search can only be reached via
    // the iv_search click handled in onClick.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.rvList = null;
    target.ivBackTop = null;

    // Listeners come off through the saved views, which still point at the layout after the
    // activity's fields have been cleared.
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;

    this.target = null;
  }
}
