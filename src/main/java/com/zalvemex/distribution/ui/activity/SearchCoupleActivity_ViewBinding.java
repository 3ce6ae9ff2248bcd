/*
 * Wires the annotated fields and click handlers of SearchCoupleActivity to views found through the
 * ButterKnife Finder, and undoes that wiring on unbind. The constructor looks up each required
 * view by id, casts it to the field type and, for tv_paste_empty and tv_search, installs listeners
 * that call onClick and onClick2. The two clickable views are kept so that unbind can detach their
 * listeners after nulling the target's fields.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class SearchCoupleActivity_ViewBinding<T extends SearchCoupleActivity> implements Unbinder {
  protected T target;

  private View tvPasteEmptyView;

  private View tvSearchView;

  public SearchCoupleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlTopBar = finder.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.etUrl = finder.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both.
    View view = finder.findRequiredView(source, R.id.tv_paste_empty, "field 'tvPasteEmpty' and method 'onClick'");
    target.tvPasteEmpty = finder.castView(view, R.id.tv_paste_empty, "field 'tvPasteEmpty'", TextView.class);
    tvPasteEmptyView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick2'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2();
      }
    });
    target.lvQuans = finder.findRequiredViewAsType(source, R.id.lv_quans, "field 'lvQuans'", ListView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTopBar = null;
    target.etUrl = null;
    target.tvPasteEmpty = null;
    target.tvSearch = null;
    target.lvQuans = null;
    target.ivBack = null;

    tvPasteEmptyView.setOnClickListener(null);
    tvPasteEmptyView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
