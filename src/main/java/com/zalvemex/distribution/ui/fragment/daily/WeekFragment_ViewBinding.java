/*
 * Binds the recycler RecyclerView of the fragment's layout into its recycler field and sets the
 * field back to null on unbind. A missing view, or one of another type, fails the bind. A second
 * unbind throws because target is already null.
 */
package com.zalvemex.distribution.ui.fragment.daily;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class WeekFragment_ViewBinding<T extends WeekFragment> implements Unbinder {
  protected T target;

  public WeekFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;

    this.target = null;
  }
}
