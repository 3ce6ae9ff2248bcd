/*
 * Connects a TransformLinkActivity's layout to its fields: nineteen views are stored on the
 * target, and thirteen clickable ones forward to the target's single onClick method. The
 * constructor resolves every id through finder against source in one pass. Field lookups and
 * listener wiring are interleaved in the order shown. Each clickable view is remembered privately,
 * so unbind can strip its listener even when the target has no field for it. Once unbind has
 * cleared the fields and listeners, the binder cannot be reused.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

/**
 * The type parameter lets this binder serve any subclass of TransformLinkActivity.
 */
public class TransformLinkActivity_ViewBinding<T extends TransformLinkActivity> implements Unbinder {
  /**
   * Set once in the constructor; unbind treats a null value as proof that it already ran.
   */
  protected T target;

  /**
   * The target also has this view as target.llMore, but unbind nulls that field before it detaches
   * listeners, so unbind uses this separate handle.
   */
  private View viewLlMore;

  private View viewIvSc;

  private View viewIvBack;

  private View viewLlShareButton;

  private View viewTvCancleShare;

  private View viewLlAddMy;

  private View viewLlWeixin;

  private View viewLlQzone;

  private View viewLlSina;

  private View viewLlZhifubao;

  private View viewTvCopy;

  private View viewLlQq;

  private View viewLlWeixinCircle;

  /**
   * Fails fast. A missing id, or a view of the wrong class, makes finder throw
   * IllegalStateException naming the quoted field or method. Bindings made before that point stay
   * on the target.
   */
  public TransformLinkActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Needs the raw View before casting, because the same object gets the field, the private
    // handle and the listener.
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    // The debounced listener ignores a click while an earlier accepted click's re-enable runnable,
    // posted to the view, has not yet run. Two quick taps on llMore in one frame therefore deliver
    // one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view as it is; all thirteen listeners call the same method.
        target.onClick(p0);
      }
    });
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvYongJin = finder.findRequiredViewAsType(source, R.id.tv_yong_jin, "field 'tvYongJin'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceOnLine = finder.findRequiredViewAsType(source, R.id.tv_price_on_line, "field 'tvPriceOnLine'", TextView.class);
    target.tvQuanHou = finder.findRequiredViewAsType(source, R.id.tv_quan_hou, "field 'tvQuanHou'", TextView.class);
    // The view behind et_result has to be an EditText; any other class fails the cast inside this
    // call.
    target.etResult = finder.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
    target.tvQuanSheng = finder.findRequiredViewAsType(source, R.id.tv_quan_sheng, "field 'tvQuanSheng'", TextView.class);
    target.tvQuanCount = finder.findRequiredViewAsType(source, R.id.tv_quan_count, "field 'tvQuanCount'", TextView.class);
    target.ivTmTb = finder.findRequiredViewAsType(source, R.id.iv_tm_tb, "field 'ivTmTb'", ImageView.class);
    target.llShare = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvBiLi = finder.findRequiredViewAsType(source, R.id.tv_bi_li, "field 'tvBiLi'", TextView.class);
    target.tvQuanPrice = finder.findRequiredViewAsType(source, R.id.tv_quan_price, "field 'tvQuanPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'onClick'");
    target.ivSc = finder.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    viewIvSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // tvIsOk and tvType are bound as fields only, with no listener.
    target.tvIsOk = finder.findRequiredViewAsType(source, R.id.tv_is_ok, "field 'tvIsOk'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSellCount = finder.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.tvYongJin2 = finder.findRequiredViewAsType(source, R.id.tv_yong_jin2, "field 'tvYongJin2'", TextView.class);
    // The remaining controls have no field on the target, so the private references set from here
    // on are the only handles unbind keeps.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_button, "method 'onClick'");
    viewLlShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle_share, "method 'onClick'");
    viewTvCancleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_my, "method 'onClick'");
    viewLlAddMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
    viewLlWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qzone, "method 'onClick'");
    viewLlQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sina, "method 'onClick'");
    viewLlSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'onClick'");
    viewLlZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    viewLlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Thirty ids are looked up in total, so this final binding happens only if all twenty-nine
    // earlier lookups succeeded.
    view = finder.findRequiredView(source, R.id.ll_weixin_circle, "method 'onClick'");
    viewLlWeixinCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor in two phases, fields then listeners, and may be called at most once
   * per binder.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these writes, any code in the target that reads a bound field sees null.
    target.llMore = null;
    target.ivLogo = null;
    target.tvYongJin = null;
    target.tvTitle = null;
    target.tvPriceOnLine = null;
    target.tvQuanHou = null;
    target.etResult = null;
    target.tvQuanSheng = null;
    target.tvQuanCount = null;
    target.ivTmTb = null;
    target.llShare = null;
    target.tvBiLi = null;
    target.tvQuanPrice = null;
    target.ivSc = null;
    target.tvState = null;
    target.tvIsOk = null;
    target.tvType = null;
    target.tvSellCount = null;
    target.tvYongJin2 = null;

    // Each listener holds the constructor's target parameter, not this.target. Removing it from
    // the view is what breaks the reference from the view back to the target.
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewIvSc.setOnClickListener(null);
    viewIvSc = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlShareButton.setOnClickListener(null);
    viewLlShareButton = null;
    viewTvCancleShare.setOnClickListener(null);
    viewTvCancleShare = null;
    viewLlAddMy.setOnClickListener(null);
    viewLlAddMy = null;
    viewLlWeixin.setOnClickListener(null);
    viewLlWeixin = null;
    viewLlQzone.setOnClickListener(null);
    viewLlQzone = null;
    viewLlSina.setOnClickListener(null);
    viewLlSina = null;
    viewLlZhifubao.setOnClickListener(null);
    viewLlZhifubao = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlWeixinCircle.setOnClickListener(null);
    viewLlWeixinCircle = null;

    // Cleared last; a repeated unbind now fails at the null check with IllegalStateException.
    this.target = null;
  }
}
