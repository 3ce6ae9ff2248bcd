/*
 * Assigns the ten views that MessageFragment's earnings screen uses: an earnings total, seven
 * income labels, an info icon and two clickable rows. Each one is looked up in the source as a
 * required view of its declared type. unbind nulls all ten fields and drops the fragment
 * reference, so it may be called only once per binding.
 */
package com.zalvemex.distribution.ui.fragment.tuan;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of another type makes the required lookup throw, naming the field in
   * the message.
   */
  public MessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvGetMy = finder.findRequiredViewAsType(source, R.id.tv_get_my, "field 'tvGetMy'", TextView.class);
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv112 = finder.findRequiredViewAsType(source, R.id.tv_112, "field 'tv112'", TextView.class);
    target.tv122 = finder.findRequiredViewAsType(source, R.id.tv_122, "field 'tv122'", TextView.class);
    target.tv212 = finder.findRequiredViewAsType(source, R.id.tv_212, "field 'tv212'", TextView.class);
    target.tv222 = finder.findRequiredViewAsType(source, R.id.tv_222, "field 'tv222'", TextView.class);
    target.tv312 = finder.findRequiredViewAsType(source, R.id.tv_312, "field 'tv312'", TextView.class);
    target.tv322 = finder.findRequiredViewAsType(source, R.id.tv_322, "field 'tv322'", TextView.class);
    target.rlNum = finder.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    target.rlPai = finder.findRequiredViewAsType(source, R.id.rl_pai, "field 'rlPai'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGetMy = null;
    target.iv = null;
    target.tv112 = null;
    target.tv122 = null;
    target.tv212 = null;
    target.tv222 = null;
    target.tv312 = null;
    target.tv322 = null;
    target.rlNum = null;
    target.rlPai = null;

    this.target = null;
  }
}
