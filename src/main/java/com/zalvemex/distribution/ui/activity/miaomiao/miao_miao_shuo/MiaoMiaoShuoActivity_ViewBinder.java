/*
 * Binds a MiaoMiaoShuoActivity by returning a new MiaoMiaoShuoActivity_ViewBinding built from the
 * target, finder and source.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoMiaoShuoActivity_ViewBinder implements ViewBinder<MiaoMiaoShuoActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoMiaoShuoActivity target, Object source) {
    return new MiaoMiaoShuoActivity_ViewBinding<>(target, finder, source);
  }
}
