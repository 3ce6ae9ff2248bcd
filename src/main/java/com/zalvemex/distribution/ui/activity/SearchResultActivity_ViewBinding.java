/*
 * Wires SearchResultActivity to its layout. Five sort radio buttons and the iv_up image are stored
 * on the activity and also given debounced click handlers. The list, the pull-to-refresh container
 * and the empty text are stored only. iv_back gets a handler only. Every handler calls the
 * activity's single onClick with the clicked view, so that method must tell the sources apart by
 * the view itself. unbind reverses all of this exactly once.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.view.PullToRefreshLayout;
import com.zalvemex.distribution.view.PullableListView;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds the same view object as the matching activity field; for iv_back it is the
   * only reference. They are kept so unbind can still remove the listeners after the activity
   * fields are nulled.
   */
  private View viewRbSellHide;

  private View viewRbLowToHighHide;

  private View viewRbDiscountHide;

  private View viewRbNewHide;

  private View viewRbCommissionHide;

  private View viewIvUp;

  private View viewIvBack;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Some ids serve both a field and a click method. For these, the view is found once untyped,
    // and castView then checks that it is a RadioButton before assigning it. A wrong widget type
    // in the layout throws here rather than later in the activity.
    view = finder.findRequiredView(source, R.id.rb_sell_hide, "field 'rbSellHide' and method 'onClick'");
    target.rbSellHide = finder.castView(view, R.id.rb_sell_hide, "field 'rbSellHide'", RadioButton.class);
    viewRbSellHide = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by an
    // earlier debounced click has run. That gate is shared by every such listener, across all
    // controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_low_to_high_hide, "field 'rbLowToHighHide' and method 'onClick'");
    target.rbLowToHighHide = finder.castView(view, R.id.rb_low_to_high_hide, "field 'rbLowToHighHide'", RadioButton.class);
    viewRbLowToHighHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_discount_hide, "field 'rbDiscountHide' and method 'onClick'");
    target.rbDiscountHide = finder.castView(view, R.id.rb_discount_hide, "field 'rbDiscountHide'", RadioButton.class);
    viewRbDiscountHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_new_hide, "field 'rbNewHide' and method 'onClick'");
    target.rbNewHide = finder.castView(view, R.id.rb_new_hide, "field 'rbNewHide'", RadioButton.class);
    viewRbNewHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commission_hide, "field 'rbCommissionHide' and method 'onClick'");
    target.rbCommissionHide = finder.castView(view, R.id.rb_commission_hide, "field 'rbCommissionHide'", RadioButton.class);
    viewRbCommissionHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only for display or scrolling get no listener, so they need no private copy here.
    target.lvProduct = finder.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", PullableListView.class);
    target.refreshView = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'onClick'");
    target.ivUp = finder.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
    viewIvUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has no activity field, so viewIvBack is its only reference from this binding.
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
    // This throws if unbind has already run, because this.target is nulled at the end of unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first so the activity drops its view references. The private
    // copies are still set and are used below to detach the listeners.
    target.rbSellHide = null;
    target.rbLowToHighHide = null;
    target.rbDiscountHide = null;
    target.rbNewHide = null;
    target.rbCommissionHide = null;
    target.lvProduct = null;
    target.refreshView = null;
    target.empty = null;
    target.ivUp = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listener stops a view that outlives the activity from keeping the activity alive.
    viewRbSellHide.setOnClickListener(null);
    viewRbSellHide = null;
    viewRbLowToHighHide.setOnClickListener(null);
    viewRbLowToHighHide = null;
    viewRbDiscountHide.setOnClickListener(null);
    viewRbDiscountHide = null;
    viewRbNewHide.setOnClickListener(null);
    viewRbNewHide = null;
    viewRbCommissionHide.setOnClickListener(null);
    viewRbCommissionHide = null;
    viewIvUp.setOnClickListener(null);
    viewIvUp = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
