/*
 * Wires the search icon, search box, marquee text, hidden container, tab strip and list views of a
 * DetailFragment from its inflated layout, and clears them again on unbind. The constructor
 * resolves each view by resource id as a required view of the given type. unbind may run only
 * once, and after it the binding no longer holds the fragment.
 */
package com.zalvemex.distribution.ui.fragment.tuan;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  protected T target;

  public DetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivSearchIcon = finder.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    target.mMarqueeView = finder.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'mMarqueeView'", TextView.class);
    target.llGone = finder.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSearchIcon = null;
    target.etSearch = null;
    target.mMarqueeView = null;
    target.llGone = null;
    target.tab = null;
    target.recycler = null;

    this.target = null;
  }
}
