/*
 * Fills the fragment's six annotated view fields from the inflated layout and clears them again on
 * unbind. The constructor looks up each view by id through the Finder, which fails if a view is
 * missing or has the wrong type. unbind nulls every field and the stored target, so a second call
 * throws.
 */
package com.zalvemex.distribution.ui.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class AllSearchFragment_ViewBinding<T extends AllSearchFragment> implements Unbinder {
  protected T target;

  /**
   * source is the root the Finder searches; each description string names the field in the error
   * if its lookup fails.
   */
  public AllSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rbDefult = finder.findRequiredViewAsType(source, R.id.rb_defult, "field 'rbDefult'", RadioButton.class);
    target.rbSell = finder.findRequiredViewAsType(source, R.id.rb_sell, "field 'rbSell'", RadioButton.class);
    target.rbTianmao = finder.findRequiredViewAsType(source, R.id.rb_tianmao, "field 'rbTianmao'", RadioButton.class);
    target.rbHaveQuan = finder.findRequiredViewAsType(source, R.id.rb_have_quan, "field 'rbHaveQuan'", RadioButton.class);
    target.radioGroupHide = finder.findRequiredViewAsType(source, R.id.radio_group_hide, "field 'radioGroupHide'", RadioGroup.class);
    target.reAll = finder.findRequiredViewAsType(source, R.id.re_all, "field 'reAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbDefult = null;
    target.rbSell = null;
    target.rbTianmao = null;
    target.rbHaveQuan = null;
    target.radioGroupHide = null;
    target.reAll = null;

    this.target = null;
  }
}
