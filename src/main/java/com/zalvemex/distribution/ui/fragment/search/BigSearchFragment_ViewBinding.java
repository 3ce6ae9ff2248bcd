/*
 * Fills BigSearchFragment's annotated view fields from the given source by resource id, and clears
 * them again on unbind. The constructor looks up each view as required and of its declared type.
 * unbind sets every field and the stored target to null.
 */
package com.zalvemex.distribution.ui.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class BigSearchFragment_ViewBinding<T extends BigSearchFragment> implements Unbinder {
  /**
   * Stays non-null until unbind; unbind uses it to tell whether the bindings are still in place.
   */
  protected T target;

  public BigSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks each view up by id and casts it; the quoted field name
    // identifies the field if a view is missing or has the wrong type.
    target.rbNewHide = finder.findRequiredViewAsType(source, R.id.rb_new_hide, "field 'rbNewHide'", RadioButton.class);
    target.rbSellHide = finder.findRequiredViewAsType(source, R.id.rb_sell_hide, "field 'rbSellHide'", RadioButton.class);
    target.rbCommissionHide = finder.findRequiredViewAsType(source, R.id.rb_commission_hide, "field 'rbCommissionHide'", RadioButton.class);
    target.rbDiscountHide = finder.findRequiredViewAsType(source, R.id.rb_discount_hide, "field 'rbDiscountHide'", RadioButton.class);
    target.rbLowToHighHide = finder.findRequiredViewAsType(source, R.id.rb_low_to_high_hide, "field 'rbLowToHighHide'", RadioButton.class);
    target.radioGroupHide = finder.findRequiredViewAsType(source, R.id.radio_group_hide, "field 'radioGroupHide'", RadioGroup.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.re_big, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbNewHide = null;
    target.rbSellHide = null;
    target.rbCommissionHide = null;
    target.rbDiscountHide = null;
    target.rbLowToHighHide = null;
    target.radioGroupHide = null;
    target.recycler = null;

    // Dropping the reference lets the fragment be collected and marks this binding as used.
    this.target = null;
  }
}
