/*
 * Connects SearchAllResultActivity to its layout through ButterKnife. The constructor fills eleven
 * activity fields, among them the result list, the VerticalDrawerLayout, the two price inputs,
 * rbTm, cbSx and swich. It also routes fourteen clickable views to the activity's single
 * onClick(View). Five views are both fields and click sources; nine are click-only and referenced
 * solely by this binding. Every lookup is required, so a layout lacking any id or holding a wrong
 * type throws at construction. unbind() releases all of it, once.
 */
package com.zalvemex.distribution.ui.activity.search_result;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.view.VerticalDrawerLayout;

public class SearchAllResultActivity_ViewBinding<T extends SearchAllResultActivity> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, fourteen in all. unbind() needs them because nine of these
   * views have no field in the activity.
   */
  private View viewIvLieBiao;

  private View viewRbTm;

  private View viewCbSx;

  private View viewTvTitle;

  private View viewIvBackTop;

  private View viewRbZong;

  private View viewRbSellCount;

  private View viewRbCoupon;

  private View viewTvChoose;

  private View viewTvReset;

  private View viewTvComplete;

  private View viewIvChoose;

  private View viewIvClean;

  private View viewIvBack;

  public SearchAllResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The field is typed as the app's VerticalDrawerLayout, so the view under vertical_drawer must
    // be that class or a subclass, otherwise the type check throws.
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.vertical_drawer, "field 'mDrawerLayout'", VerticalDrawerLayout.class);
    view = finder.findRequiredView(source, R.id.iv_lie_biao, "field 'ivLieBiao' and method 'onClick'");
    target.ivLieBiao = finder.castView(view, R.id.iv_lie_biao, "field 'ivLieBiao'", ImageView.class);
    viewIvLieBiao = view;
    // The debounce flag in DebouncingOnClickListener is shared by all such listeners, so a tap on
    // one of these views also swallows a tap on another that lands before the re-enable post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_tm, "field 'rbTm' and method 'onClick'");
    // rbTm and cbSx are checkable but get only a click listener. Because a CompoundButton toggles
    // before calling its click listener, isChecked() inside onClick already shows the new state.
    target.rbTm = finder.castView(view, R.id.rb_tm, "field 'rbTm'", RadioButton.class);
    viewRbTm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Price bounds are handed over as raw EditTexts; nothing here checks or parses their text.
    target.etStartPrice = finder.findRequiredViewAsType(source, R.id.et_start_price, "field 'etStartPrice'", EditText.class);
    target.etEndPrice = finder.findRequiredViewAsType(source, R.id.et_end_price, "field 'etEndPrice'", EditText.class);
    view = finder.findRequiredView(source, R.id.cb_sx, "field 'cbSx' and method 'onClick'");
    target.cbSx = finder.castView(view, R.id.cb_sx, "field 'cbSx'", CheckBox.class);
    viewCbSx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlGone is stored only, with no listener.
    target.rlGone = finder.findRequiredViewAsType(source, R.id.rl_gone, "field 'rlGone'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    viewIvBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The SwitchCompat gets no click or change listener from this binding.
    target.swich = finder.findRequiredViewAsType(source, R.id.swich, "field 'swich'", SwitchCompat.class);
    // From here on the views are click-only. Their types are never checked, so any View with these
    // ids satisfies the binding.
    view = finder.findRequiredView(source, R.id.rb_zong, "method 'onClick'");
    viewRbZong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sell_count, "method 'onClick'");
    viewRbSellCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_coupon, "method 'onClick'");
    viewRbCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose, "method 'onClick'");
    viewTvChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choose, "method 'onClick'");
    viewIvChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clean, "method 'onClick'");
    viewIvClean = view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one ended by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.mDrawerLayout = null;
    target.ivLieBiao = null;
    target.rbTm = null;
    target.etStartPrice = null;
    target.etEndPrice = null;
    target.cbSx = null;
    target.rlGone = null;
    target.tvTitle = null;
    target.ivBackTop = null;
    target.swich = null;

    // The order matches the constructor. Each saved view loses its listener and is then dropped,
    // so the binding keeps no reference to the layout afterwards.
    viewIvLieBiao.setOnClickListener(null);
    viewIvLieBiao = null;
    viewRbTm.setOnClickListener(null);
    viewRbTm = null;
    viewCbSx.setOnClickListener(null);
    viewCbSx = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
    viewRbZong.setOnClickListener(null);
    viewRbZong = null;
    viewRbSellCount.setOnClickListener(null);
    viewRbSellCount = null;
    viewRbCoupon.setOnClickListener(null);
    viewRbCoupon = null;
    viewTvChoose.setOnClickListener(null);
    viewTvChoose = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewIvChoose.setOnClickListener(null);
    viewIvChoose = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // Clearing target last is what makes the guard at the top fire on any later call.
    this.target = null;
  }
}
