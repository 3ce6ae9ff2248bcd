/*
 * Binds the activity's views through ButterKnife by creating a
 * MiaoShuoSearchArticleResultActivity_ViewBinding for the given target, finder and source, and
 * returns it as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShuoSearchArticleResultActivity_ViewBinder implements ViewBinder<MiaoShuoSearchArticleResultActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoShuoSearchArticleResultActivity target, Object source) {
    return new MiaoShuoSearchArticleResultActivity_ViewBinding<>(target, finder, source);
  }
}
