/*
 * Creates the view-binding object for MiaoShuoAuthorActivity when ButterKnife binds it, passing
 * target, finder and source through; the returned Unbinder releases the bindings.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_author;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShuoAuthorActivity_ViewBinder implements ViewBinder<MiaoShuoAuthorActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoShuoAuthorActivity target, Object source) {
    return new MiaoShuoAuthorActivity_ViewBinding<>(target, finder, source);
  }
}
