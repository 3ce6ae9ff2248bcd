/*
 * Binds the views of a SearchCouponFragment layout to the fragment's fields. It also wires the
 * paste-empty and search texts to the fragment's onClick and onClick2 methods. The constructor
 * resolves each id in order and assigns it to its field. unbind reverses this by nulling the
 * fields and then detaching the two click listeners. The two clickable views are also kept in
 * private fields here, because unbind still needs them after the fragment's own references are
 * cleared.
 */
package com.zalvemex.distribution.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class SearchCouponFragment_ViewBinding<T extends SearchCouponFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener. The listener captures target, so leaving it
   * attached would keep the fragment reachable from the view.
   */
  private View tvPasteEmptyView;

  private View tvSearchView;

  /**
   * target is final because the anonymous click listeners below call methods on it after the
   * constructor has returned.
   */
  public SearchCouponFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlTopBar = finder.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.etUrl = finder.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    // For a clickable view the lookup and the cast are split. findRequiredView fetches the plain
    // View so the listener can be set on it, and castView then checks that it is a TextView before
    // storing it in the field.
    View view = finder.findRequiredView(source, R.id.tv_paste_empty, "field 'tvPasteEmpty' and method 'onClick'");
    target.tvPasteEmpty = finder.castView(view, R.id.tv_paste_empty, "field 'tvPasteEmpty'", TextView.class);
    tvPasteEmptyView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step has
    // run after an accepted click, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick2'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick2();
      }
    });
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivTmTb = finder.findRequiredViewAsType(source, R.id.iv_tm_tb, "field 'ivTmTb'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceOnLine = finder.findRequiredViewAsType(source, R.id.tv_price_on_line, "field 'tvPriceOnLine'", TextView.class);
    target.tvSellCount = finder.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.tvTuiGuang = finder.findRequiredViewAsType(source, R.id.tv_tui_guang, "field 'tvTuiGuang'", TextView.class);
    target.llDanPin = finder.findRequiredViewAsType(source, R.id.ll_dan_pin, "field 'llDanPin'", LinearLayout.class);
    target.llResult = finder.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    // tvSingle is checked against EditText here, so the layout view with this id must be an
    // EditText or a subclass for binding to succeed.
    target.tvSingle = finder.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", EditText.class);
    target.tvSend = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvCopy = finder.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llGood = finder.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.ivTurn = finder.findRequiredViewAsType(source, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_te1, "field 'tvTel'", TextView.class);
    target.tVSellType = finder.findRequiredViewAsType(source, R.id.tv_sell_type, "field 'tVSellType'", TextView.class);
    target.tvTurn = finder.findRequiredViewAsType(source, R.id.tv_turn, "field 'tvTurn'", TextView.class);
    target.tvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTopBar = null;
    target.etUrl = null;
    target.tvPasteEmpty = null;
    target.tvSearch = null;
    target.ivLogo = null;
    target.ivTmTb = null;
    target.tvTitle = null;
    target.tvPriceOnLine = null;
    target.tvSellCount = null;
    target.lvList = null;
    target.tvTuiGuang = null;
    target.llDanPin = null;
    target.llResult = null;
    target.tvSingle = null;
    target.tvSend = null;
    target.tvCopy = null;
    target.tvSave = null;
    target.tvType = null;
    target.llGood = null;
    target.ivTurn = null;
    target.tvTel = null;
    target.tVSellType = null;
    target.tvTurn = null;
    target.tvEnd = null;

    // The listeners are removed after the fields are nulled. This works because the two views are
    // still reachable through the private fields rather than through target.
    tvPasteEmptyView.setOnClickListener(null);
    tvPasteEmptyView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
