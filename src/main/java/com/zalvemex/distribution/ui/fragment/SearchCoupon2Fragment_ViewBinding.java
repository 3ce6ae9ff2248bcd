/*
 * Looks up twenty views of a SearchCoupon2Fragment layout by resource id and stores each one in
 * the matching field of the fragment, then clears those fields again on unbind. The constructor
 * does every lookup at once. Any id that is absent from the layout, or that belongs to a view of
 * another type, therefore fails the whole binding instead of leaving one field null. The held
 * target is the only state, and clearing it marks the binding as spent, so unbind can succeed once
 * per binding.
 */
package com.zalvemex.distribution.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class SearchCoupon2Fragment_ViewBinding<T extends SearchCoupon2Fragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it, and unbind nulls it; unbind
   * then uses that null to detect a second call.
   */
  protected T target;

  public SearchCoupon2Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error message.
    target.tvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.swip = finder.findRequiredViewAsType(source, R.id.main_srl, "field 'swip'", SwipeRefreshLayout.class);
    target.btnGetMoney = finder.findRequiredViewAsType(source, R.id.btn_get_money, "field 'btnGetMoney'", Button.class);
    target.tvThisMonth = finder.findRequiredViewAsType(source, R.id.tv_this_month, "field 'tvThisMonth'", TextView.class);
    target.tvClick1 = finder.findRequiredViewAsType(source, R.id.tv_click1, "field 'tvClick1'", TextView.class);
    target.tvClick2 = finder.findRequiredViewAsType(source, R.id.tv_click2, "field 'tvClick2'", TextView.class);
    target.tvLastMonth = finder.findRequiredViewAsType(source, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.tvTodayOrYesterday = finder.findRequiredViewAsType(source, R.id.tv_today_or_yesterday, "field 'tvTodayOrYesterday'", TextView.class);
    target.tv_tuan_name = finder.findRequiredViewAsType(source, R.id.tv_tuan_name, "field 'tv_tuan_name'", TextView.class);
    target.tvAllClick = finder.findRequiredViewAsType(source, R.id.tv_all_click, "field 'tvAllClick'", TextView.class);
    target.tvAllPay = finder.findRequiredViewAsType(source, R.id.tv_all_pay, "field 'tvAllPay'", TextView.class);
    target.tvResult = finder.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.rlDetail = finder.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.rlMore = finder.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.rlTwo = finder.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.rlThree = finder.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.rlWx = finder.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.rlDaili = finder.findRequiredViewAsType(source, R.id.rl_daili, "field 'rlDaili'", RelativeLayout.class);
    target.rlTuan = finder.findRequiredViewAsType(source, R.id.rl_tuan, "field 'rlTuan'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the fragment's references into the view tree, so the views can be
    // collected once the layout is discarded.
    target.tvAllMoney = null;
    target.swip = null;
    target.btnGetMoney = null;
    target.tvThisMonth = null;
    target.tvClick1 = null;
    target.tvClick2 = null;
    target.tvLastMonth = null;
    target.tab = null;
    target.tvTodayOrYesterday = null;
    target.tv_tuan_name = null;
    target.tvAllClick = null;
    target.tvAllPay = null;
    target.tvResult = null;
    target.rlDetail = null;
    target.rlMore = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlWx = null;
    target.rlDaili = null;
    target.rlTuan = null;

    this.target = null;
  }
}
