/*
 * Binds SearchDataActivity's history and suggestion tag layouts, search field, history panel and
 * suggestion list, and routes eight tappable views to its single onClick(View). Three of them, the
 * two choose images and the eye image, are also stored as fields on the activity; the other five
 * exist here only as listener owners. unbind nulls every field, detaches all eight listeners and
 * throws if called a second time.
 */
package com.zalvemex.distribution.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchDataActivity_ViewBinding<T extends SearchDataActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views for the eight tap targets, kept only so that unbind can remove their listeners.
   */
  private View viewIvChoose;

  private View viewIvChoose2;

  private View viewIvEye;

  private View viewIvBack;

  private View viewIvCleanHistory;

  private View viewTvSearch;

  private View viewTvSearch1;

  private View viewTvSearch2;

  public SearchDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if an id is absent or holds another view type, naming
    // the field.
    target.tflHistory = finder.findRequiredViewAsType(source, R.id.tfl_history, "field 'tflHistory'", TagFlowLayout.class);
    // The field is an AutoCompleteTextView, so a plain EditText at et_search would fail the type
    // check.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    target.rlHistory = finder.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.tflSuggest = finder.findRequiredViewAsType(source, R.id.tfl_suggest, "field 'tflSuggest'", TagFlowLayout.class);
    // Found once as a plain view, then castView checks that it is an ImageView before the field is
    // set; the same view also gets the listener.
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'");
    target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    viewIvChoose = view;
    // Every listener is debounced and passes the tapped view, so onClick switches on its id to
    // tell the eight apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choose2, "field 'ivChoose2' and method 'onClick'");
    target.ivChoose2 = finder.castView(view, R.id.iv_choose2, "field 'ivChoose2'", ImageView.class);
    viewIvChoose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSuggest = finder.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only, with no field on the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clean_history, "method 'onClick'");
    viewIvCleanHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search1, "method 'onClick'");
    viewTvSearch1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search2, "method 'onClick'");
    viewTvSearch2 = view;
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
    // target is null only after an earlier unbind, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, then listeners removed, then target itself, which the guard above
    // depends on.
    target.tflHistory = null;
    target.etSearch = null;
    target.rlHistory = null;
    target.tflSuggest = null;
    target.ivChoose = null;
    target.ivChoose2 = null;
    target.rvSuggest = null;
    target.ivEye = null;

    // Each listener captures target, so detaching it stops the view from holding the activity.
    viewIvChoose.setOnClickListener(null);
    viewIvChoose = null;
    viewIvChoose2.setOnClickListener(null);
    viewIvChoose2 = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCleanHistory.setOnClickListener(null);
    viewIvCleanHistory = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvSearch1.setOnClickListener(null);
    viewTvSearch1 = null;
    viewTvSearch2.setOnClickListener(null);
    viewTvSearch2 = null;

    this.target = null;
  }
}
