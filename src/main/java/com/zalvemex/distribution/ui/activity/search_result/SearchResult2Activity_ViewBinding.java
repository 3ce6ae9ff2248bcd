/*
 * Connects SearchResult2Activity to its layout through ButterKnife. The constructor stores sixteen
 * views in the activity's fields, among them the two price inputs, the result list, the
 * VerticalDrawerLayout, rbNew and six CheckBoxes. Clicks from nineteen views go to the activity's
 * single onClick(View). Eleven views serve as both field and click source through a single lookup
 * and cast; eight are click-only and reachable only through this binding's private fields. Every
 * id is required, so construction throws at the first missing id or wrong view type. unbind()
 * undoes everything and works once.
 */
package com.zalvemex.distribution.ui.activity.search_result;

import android.support.v7.widget.RecyclerView;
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

public class SearchResult2Activity_ViewBinding<T extends SearchResult2Activity> implements Unbinder {
  protected T target;

  /**
   * Nineteen saved click views. unbind() detaches each one, and for the eight without an activity
   * field this is the only reference.
   */
  private View viewIvLieBiao;

  private View viewIvBackTop;

  private View viewRbNew;

  private View viewCbTqg;

  private View viewCbJhs;

  private View viewCbTm;

  private View viewCbJpmj;

  private View viewCbYfx;

  private View viewCbSx;

  private View viewIvChoose;

  private View viewTvTitle;

  private View viewRbSellCount;

  private View viewRbCoupon;

  private View viewRbPrice;

  private View viewTvChoose;

  private View viewIvClean;

  private View viewTvComplete;

  private View viewTvReset;

  private View viewIvBack;

  public SearchResult2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The price inputs are bound first. Only their EditText type is checked, and their text is
    // left to the activity.
    target.etStartPrice = finder.findRequiredViewAsType(source, R.id.et_start_price, "field 'etStartPrice'", EditText.class);
    target.etEndPrice = finder.findRequiredViewAsType(source, R.id.et_end_price, "field 'etEndPrice'", EditText.class);
    // Pattern for the field-plus-click views below: findRequiredView finds the view once, castView
    // checks its type against the field, and the same object gets the listener. The field and the
    // click source are therefore always the same widget.
    view = finder.findRequiredView(source, R.id.iv_lie_biao, "field 'ivLieBiao' and method 'onClick'");
    target.ivLieBiao = finder.castView(view, R.id.iv_lie_biao, "field 'ivLieBiao'", ImageView.class);
    viewIvLieBiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // All listeners here pass the clicked View straight on, so the shared onClick has to branch
      // on it. The debouncing base ignores a tap that arrives before the previous one's re-enable
      // post has run, across every such listener at once.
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
    // rbNew is the only RadioButton stored here. The other rb_ views further down are click-only
    // and not type-checked.
    view = finder.findRequiredView(source, R.id.rb_new, "field 'rbNew' and method 'onClick'");
    target.rbNew = finder.castView(view, R.id.rb_new, "field 'rbNew'", RadioButton.class);
    viewRbNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the six CheckBoxes from here to cb_sx gets only a click listener. Since a CheckBox
    // toggles before calling its click listener, onClick sees the new checked state.
    view = finder.findRequiredView(source, R.id.cb_tqg, "field 'cbTqg' and method 'onClick'");
    target.cbTqg = finder.castView(view, R.id.cb_tqg, "field 'cbTqg'", CheckBox.class);
    viewCbTqg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_jhs, "field 'cbJhs' and method 'onClick'");
    target.cbJhs = finder.castView(view, R.id.cb_jhs, "field 'cbJhs'", CheckBox.class);
    viewCbJhs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_tm, "field 'cbTm' and method 'onClick'");
    target.cbTm = finder.castView(view, R.id.cb_tm, "field 'cbTm'", CheckBox.class);
    viewCbTm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_jpmj, "field 'cbJpmj' and method 'onClick'");
    target.cbJpmj = finder.castView(view, R.id.cb_jpmj, "field 'cbJpmj'", CheckBox.class);
    viewCbJpmj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_yfx, "field 'cbYfx' and method 'onClick'");
    target.cbYfx = finder.castView(view, R.id.cb_yfx, "field 'cbYfx'", CheckBox.class);
    viewCbYfx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_sx, "field 'cbSx' and method 'onClick'");
    target.cbSx = finder.castView(view, R.id.cb_sx, "field 'cbSx'", CheckBox.class);
    viewCbSx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlGone, rvList and the drawer are stored only; the binding attaches no listeners to them.
    target.rlGone = finder.findRequiredViewAsType(source, R.id.rl_gone, "field 'rlGone'", RelativeLayout.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Must be the app's VerticalDrawerLayout or a subclass under vertical_drawer, or the type
    // check throws.
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.vertical_drawer, "field 'mDrawerLayout'", VerticalDrawerLayout.class);
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'");
    target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    viewIvChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle is both a field and a click target, so tapping the title goes through the same
    // onClick as the buttons.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only views from here on. No cast is done, so any View type with these ids is accepted.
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
    view = finder.findRequiredView(source, R.id.rb_price, "method 'onClick'");
    viewRbPrice = view;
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
    view = finder.findRequiredView(source, R.id.iv_clean, "method 'onClick'");
    viewIvClean = view;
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
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is the last lookup; it is click-only and kept solely in viewIvBack.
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
    // A repeated unbind() is refused, because the first call ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the sixteen fields stops the activity from holding its views. Any later use of
    // these fields in the activity meets null.
    target.etStartPrice = null;
    target.etEndPrice = null;
    target.ivLieBiao = null;
    target.ivBackTop = null;
    target.rbNew = null;
    target.cbTqg = null;
    target.cbJhs = null;
    target.cbTm = null;
    target.cbJpmj = null;
    target.cbYfx = null;
    target.cbSx = null;
    target.rlGone = null;
    target.rvList = null;
    target.mDrawerLayout = null;
    target.ivChoose = null;
    target.tvTitle = null;

    // The saved views are still valid here, so each listener can be taken off before the reference
    // is dropped. This stops clicks from reaching the activity after unbind().
    viewIvLieBiao.setOnClickListener(null);
    viewIvLieBiao = null;
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
    viewRbNew.setOnClickListener(null);
    viewRbNew = null;
    viewCbTqg.setOnClickListener(null);
    viewCbTqg = null;
    viewCbJhs.setOnClickListener(null);
    viewCbJhs = null;
    viewCbTm.setOnClickListener(null);
    viewCbTm = null;
    viewCbJpmj.setOnClickListener(null);
    viewCbJpmj = null;
    viewCbYfx.setOnClickListener(null);
    viewCbYfx = null;
    viewCbSx.setOnClickListener(null);
    viewCbSx = null;
    viewIvChoose.setOnClickListener(null);
    viewIvChoose = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewRbSellCount.setOnClickListener(null);
    viewRbSellCount = null;
    viewRbCoupon.setOnClickListener(null);
    viewRbCoupon = null;
    viewRbPrice.setOnClickListener(null);
    viewRbPrice = null;
    viewTvChoose.setOnClickListener(null);
    viewTvChoose = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // This last step arms the guard at the top.
    this.target = null;
  }
}
