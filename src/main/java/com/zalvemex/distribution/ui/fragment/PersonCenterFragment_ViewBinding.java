/*
 * Connects views in a PersonCenterFragment's layout to the fragment's fields and sends clicks from
 * ten views to the fragment's single onClick method. The constructor looks up each view by
 * resource id through the Finder and casts it where a typed field is needed. It also keeps its own
 * reference to every clickable view so unbind can detach the listeners. unbind nulls the nineteen
 * bound fields, removes each listener and clears target, so only the first call succeeds.
 */
package com.zalvemex.distribution.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class PersonCenterFragment_ViewBinding<T extends PersonCenterFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind checks it to detect a repeat call.
   */
  protected T target;

  /**
   * Each of these number-suffixed fields holds one clickable view. They exist only so unbind can
   * reach that view and remove its listener.
   */
  private View view2131296725;

  private View view2131296714;

  private View view2131296713;

  private View view2131296705;

  private View view2131296721;

  private View view2131296709;

  private View view2131296720;

  private View view2131296717;

  private View view2131296728;

  private View view2131296703;

  /**
   * Each required lookup throws if the layout lacks the id. The quoted description names the field
   * or method in that error.
   */
  public PersonCenterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener.
    View view;
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The view is found once and then cast, so the same instance serves as the typed field and as
    // the listener host.
    view = finder.findRequiredView(source, R.id.rl_tui_guang_wei, "field 'rlTuiGuangWei' and method 'onClick'");
    target.rlTuiGuangWei = finder.castView(view, R.id.rl_tui_guang_wei, "field 'rlTuiGuangWei'", RelativeLayout.class);
    view2131296725 = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier debounced tap is
    // still waiting to be re-enabled. That flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick, so the fragment tells them apart only by the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mo_ban, "field 'rlMoBan' and method 'onClick'");
    target.rlMoBan = finder.castView(view, R.id.rl_mo_ban, "field 'rlMoBan'", RelativeLayout.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onClick'");
    target.rlLogout = finder.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onClick'");
    target.rlClear = finder.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field lookups with no listener, so unbind only nulls them.
    target.tvBanben = finder.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
    target.tvGoods = finder.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.rlNum = finder.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    target.llGone = finder.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_get_quan, "field 'rlGetQuan' and method 'onClick'");
    target.rlGetQuan = finder.castView(view, R.id.rl_get_quan, "field 'rlGetQuan'", RelativeLayout.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onClick'");
    target.rlPic = finder.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field rlDouble11 is bound to the id rl_double. The two names differ, so a search by one
    // will not find the other.
    target.rlDouble11 = finder.findRequiredViewAsType(source, R.id.rl_double, "field 'rlDouble11'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_my_url, "field 'rlMyUrl' and method 'onClick'");
    target.rlMyUrl = finder.castView(view, R.id.rl_my_url, "field 'rlMyUrl'", RelativeLayout.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.ivBb = finder.findRequiredViewAsType(source, R.id.iv_bb, "field 'ivBb'", ImageView.class);
    target.mMarqueeView = finder.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'mMarqueeView'", TextView.class);
    target.tv11 = finder.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onClick'");
    target.rlZhifubao = finder.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_ali_number gets a click handler but no field. unbind therefore only detaches its
    // listener.
    view = finder.findRequiredView(source, R.id.rl_ali_number, "method 'onClick'");
    view2131296703 = view;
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
    // A second call finds target already null and throws instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the fragment's hold on every bound view.
    target.tvUserName = null;
    target.rlTuiGuangWei = null;
    target.rlMoBan = null;
    target.rlLogout = null;
    target.rlClear = null;
    target.tvBanben = null;
    target.tvGoods = null;
    target.rlNum = null;
    target.llGone = null;
    target.rlShare = null;
    target.rlGetQuan = null;
    target.rlPic = null;
    target.rlDouble11 = null;
    target.rlMyUrl = null;
    target.tvCode = null;
    target.ivBb = null;
    target.mMarqueeView = null;
    target.tv11 = null;
    target.rlZhifubao = null;

    // Listeners are removed before the references are nulled; once a reference is null, its view
    // can no longer be reached to detach the listener.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
