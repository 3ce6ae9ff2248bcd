/*
 * Binds the lv_help ListView into the fragment's lvHelp field and sets it back to null on unbind.
 * Binding fails at once if the layout lacks lv_help or it is not a ListView. A second unbind
 * throws because target is already cleared.
 */
package com.zalvemex.distribution.ui.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
  protected T target;

  public HelpFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvHelp = finder.findRequiredViewAsType(source, R.id.lv_help, "field 'lvHelp'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvHelp = null;

    this.target = null;
  }
}
