/*
 * Creates the MessageFragment_ViewBinding that looks up and assigns the fragment's annotated views
 * from the given source, returning it so the caller can unbind later.
 */
package com.zalvemex.distribution.ui.fragment.tuan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageFragment_ViewBinder implements ViewBinder<MessageFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageFragment target, Object source) {
    return new MessageFragment_ViewBinding<>(target, finder, source);
  }
}
