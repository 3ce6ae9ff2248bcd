/*
 * Creates the view-binding object for MiaoShuoArticleActivity when ButterKnife binds it, handing
 * the target, finder and source through unchanged; the returned Unbinder releases those bindings.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShuoArticleActivity_ViewBinder implements ViewBinder<MiaoShuoArticleActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoShuoArticleActivity target, Object source) {
    return new MiaoShuoArticleActivity_ViewBinding<>(target, finder, source);
  }
}
