/*
 * Connects a ProductLibrary2Fragment's fields to views in its layout and sends clicks from seven
 * views to the fragment's single onClick. The constructor resolves each id through the Finder and
 * casts it to the field's type. For every clickable view it keeps a private reference so unbind
 * can later remove the listener. unbind nulls all seventeen bound fields, detaches each listener
 * and clears target; a second call throws IllegalStateException.
 */
package com.zalvemex.distribution.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvemex.distribution.R;

public class ProductLibrary2Fragment_ViewBinding<T extends ProductLibrary2Fragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses a null value to reject a repeat call.
   */
  protected T target;

  /**
   * The seven number-suffixed fields each hold one clickable view, kept only so unbind can remove
   * its listener.
   */
  private View view2131296515;

  private View view2131296665;

  private View view2131296674;

  private View view2131296647;

  private View view2131296653;

  private View view2131296661;

  private View view2131296505;

  /**
   * Every lookup is required and throws if the id is absent from the layout. The quoted text names
   * the field or method in that error.
   */
  public ProductLibrary2Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // lvProduct is bound as a RecyclerView, and refreshView as a SmartRefreshLayout from the
    // smartrefresh library.
    target.lvProduct = finder.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", RecyclerView.class);
    target.refreshView = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.tabHide = finder.findRequiredViewAsType(source, R.id.tab_hide, "field 'tabHide'", TabLayout.class);
    target.radioGroupHide = finder.findRequiredViewAsType(source, R.id.radio_group_hide, "field 'radioGroupHide'", RadioGroup.class);
    target.rlTopBar = finder.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    // The view is looked up once, cast into the typed field, and kept as the listener host.
    view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'onClick'");
    target.ivUp = finder.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
    view2131296515 = view;
    // Debounced, so a second tap before the library re-enables clicks never reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which separates the sources only by the
        // view passed in.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_new_hide, "field 'rbNewHide' and method 'onClick'");
    target.rbNewHide = finder.castView(view, R.id.rb_new_hide, "field 'rbNewHide'", RadioButton.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sell_hide, "field 'rbSellHide' and method 'onClick'");
    target.rbSellHide = finder.castView(view, R.id.rb_sell_hide, "field 'rbSellHide'", RadioButton.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commission_hide, "field 'rbCommissionHide' and method 'onClick'");
    target.rbCommissionHide = finder.castView(view, R.id.rb_commission_hide, "field 'rbCommissionHide'", RadioButton.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_discount_hide, "field 'rbDiscountHide' and method 'onClick'");
    target.rbDiscountHide = finder.castView(view, R.id.rb_discount_hide, "field 'rbDiscountHide'", RadioButton.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six are field-only bindings. The five rb fields are typed as CheckBox, and this
    // binding attaches no listener to them.
    target.radioJuWai = finder.findRequiredViewAsType(source, R.id.radio_ju_wai, "field 'radioJuWai'", LinearLayout.class);
    target.rbJu = finder.findRequiredViewAsType(source, R.id.rb_ju, "field 'rbJu'", CheckBox.class);
    target.rbTao = finder.findRequiredViewAsType(source, R.id.rb_tao, "field 'rbTao'", CheckBox.class);
    target.rbTian = finder.findRequiredViewAsType(source, R.id.rb_tian, "field 'rbTian'", CheckBox.class);
    target.rbYun = finder.findRequiredViewAsType(source, R.id.rb_yun, "field 'rbYun'", CheckBox.class);
    target.rbJin = finder.findRequiredViewAsType(source, R.id.rb_jin, "field 'rbJin'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.rb_low_to_high_hide, "field 'rbLowToHighHide' and method 'onClick'");
    target.rbLowToHighHide = finder.castView(view, R.id.rb_low_to_high_hide, "field 'rbLowToHighHide'", RadioButton.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_search is bound for clicks only, with no field on the fragment.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131296505 = view;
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
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to all bound views.
    target.lvProduct = null;
    target.refreshView = null;
    target.tabHide = null;
    target.radioGroupHide = null;
    target.rlTopBar = null;
    target.ivUp = null;
    target.rbNewHide = null;
    target.rbSellHide = null;
    target.rbCommissionHide = null;
    target.rbDiscountHide = null;
    target.radioJuWai = null;
    target.rbJu = null;
    target.rbTao = null;
    target.rbTian = null;
    target.rbYun = null;
    target.rbJin = null;
    target.rbLowToHighHide = null;

    // Each listener is removed while its reference is still set, and the reference is nulled
    // afterwards.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;

    // Cleared last so a repeat call hits the guard above.
    this.target = null;
  }
}
