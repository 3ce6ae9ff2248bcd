/*
 * Ties MiaoShuoArticleActivity to its layout with ButterKnife. Ten views go into the activity's
 * fields: title, bar, two RecyclerViews, the drawer, the 404 block and the clickable icons. Five
 * views send their clicks to the activity's onClick(View). Four of the clickable views are both
 * fields and click sources, so one lookup feeds both, while the back icon is only a click source.
 * All lookups are required, so the layout must hold every id with a matching view type or
 * construction throws. unbind() reverses the work and leaves the binding unusable.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class MiaoShuoArticleActivity_ViewBinding<T extends MiaoShuoArticleActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clicked views, kept so unbind() can still reach them after it has nulled
   * the activity's fields.
   */
  private View viewIvShare;

  private View viewIvLike;

  private View viewTvArticleProduct;

  private View viewIvBackTop;

  private View viewIvBack;

  public MiaoShuoArticleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One findRequiredView serves both the field and the listener. castView then checks the type
    // and throws with the quoted text if the view is not an ImageView.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBar = finder.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_article_product, "field 'tvArticleProduct' and method 'onClick'");
    target.tvArticleProduct = finder.castView(view, R.id.tv_article_product, "field 'tvArticleProduct'", TextView.class);
    viewTvArticleProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvArticleProduct = finder.findRequiredViewAsType(source, R.id.rv_article_product, "field 'rvArticleProduct'", RecyclerView.class);
    // The drawer is only stored; the binding attaches nothing to it.
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    viewIvBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llArticle404 = finder.findRequiredViewAsType(source, R.id.ll_article404, "field 'llArticle404'", LinearLayout.class);
    // The back icon has no activity field, so its only reference is viewIvBack.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind(), since the first call ends by clearing this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivShare = null;
    target.ivLike = null;
    target.rlBar = null;
    target.rvList = null;
    target.tvArticleProduct = null;
    target.rvArticleProduct = null;
    target.drawerLayout = null;
    target.ivBackTop = null;
    target.llArticle404 = null;

    // Listeners are removed through the binding's own references because the activity's fields
    // were just set to null. After this, clicks no longer reach the activity.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewTvArticleProduct.setOnClickListener(null);
    viewTvArticleProduct = null;
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
