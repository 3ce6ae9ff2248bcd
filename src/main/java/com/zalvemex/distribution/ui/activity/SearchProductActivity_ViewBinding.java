/*
 * Binds the search screen's views to a SearchProductActivity. The constructor stores the tag flow
 * layout and the search box in the activity's fields, then attaches debounced click handlers to
 * four controls, and each handler forwards to the activity's onClick. unbind must be called
 * exactly once afterwards: it clears those fields and detaches every handler, and a second call
 * throws.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchProductActivity_ViewBinding<T extends SearchProductActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here rather than on the activity because none of the four has a
   * matching activity field. unbind needs these references to detach their listeners.
   */
  private View viewIvBack;

  private View viewTvCleanHistory;

  private View viewIvSearch;

  private View viewIvClearEdit;

  public SearchProductActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tagFlowLayout = finder.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This view is looked up only to attach a listener. The description string goes into the error
    // message if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // The anonymous listener captures the final target. While the listener is attached, the view
    // therefore keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clean_history, "method 'onClick'");
    viewTvCleanHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_edit, "method 'onClick'");
    viewIvClearEdit = view;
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
    // this.target doubles as the bound flag. It is nulled at the end of unbind, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagFlowLayout = null;
    target.etSearch = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCleanHistory.setOnClickListener(null);
    viewTvCleanHistory = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvClearEdit.setOnClickListener(null);
    viewIvClearEdit = null;

    this.target = null;
  }
}
