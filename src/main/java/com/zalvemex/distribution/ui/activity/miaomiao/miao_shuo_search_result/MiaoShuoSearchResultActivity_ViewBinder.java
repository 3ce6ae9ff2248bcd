/*
 * Butter Knife binder that hands the activity, finder and source to a new
 * MiaoShuoSearchResultActivity_ViewBinding and returns it as the Unbinder.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShuoSearchResultActivity_ViewBinder implements ViewBinder<MiaoShuoSearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoShuoSearchResultActivity target, Object source) {
    return new MiaoShuoSearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
