/*
 * Binds WeiXinActivity's layout. Eleven views become fields on the target, and eight of them,
 * including all five buttons, also forward clicks to the target's onClick through debounced
 * listeners. Each clickable view is found untyped, cast for its field, saved privately and given a
 * listener, in the order shown. unbind nulls every field, detaches every listener, and marks
 * itself used so that a second call throws.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

/**
 * Keeps the target and the eight clickable views, so unbind can still remove the listeners after
 * it has nulled the target's fields.
 */
public class WeiXinActivity_ViewBinding<T extends WeiXinActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewTvNotice2;

  private View viewBtnRefresh;

  private View viewBtnBegin;

  private View viewBtnPause;

  private View viewBtnRestart;

  private View viewBtnStop;

  private View viewTvNotice1;

  /**
   * Stops with IllegalStateException at the first id that finder cannot find in source, or whose
   * view is not of the requested class. The message names the quoted field or method.
   */
  public WeiXinActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back control is kept as a field here, so it gets both the cast and the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced: after one accepted click, further clicks on any debounced view are dropped until
    // the runnable this listener posts to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice2, "field 'tvNotice2' and method 'onClick'");
    target.tvNotice2 = finder.castView(view, R.id.tv_notice2, "field 'tvNotice2'", TextView.class);
    viewTvNotice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WebView gets a field only; no listener is attached to it.
    target.web = finder.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id tv_things feeds the field etThings, and the view must be an EditText or a subclass,
    // or this call throws.
    target.etThings = finder.findRequiredViewAsType(source, R.id.tv_things, "field 'etThings'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_begin, "field 'btnBegin' and method 'onClick'");
    target.btnBegin = finder.castView(view, R.id.btn_begin, "field 'btnBegin'", Button.class);
    viewBtnBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onClick'");
    target.btnPause = finder.castView(view, R.id.btn_pause, "field 'btnPause'", Button.class);
    viewBtnPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_restart, "field 'btnRestart' and method 'onClick'");
    target.btnRestart = finder.castView(view, R.id.btn_restart, "field 'btnRestart'", Button.class);
    viewBtnRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
    target.btnStop = finder.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    viewBtnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The CheckBox is bound as a field only; nothing here observes its checked state.
    target.cbJiqi = finder.findRequiredViewAsType(source, R.id.cb_jiqi, "field 'cbJiqi'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.tv_notice1, "field 'tvNotice1' and method 'onClick'");
    target.tvNotice1 = finder.castView(view, R.id.tv_notice1, "field 'tvNotice1'", TextView.class);
    viewTvNotice1 = view;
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
    // Guards against a double unbind; this.target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any later read of these fields in the target returns null.
    target.ivBack = null;
    target.tvNotice2 = null;
    target.web = null;
    target.btnRefresh = null;
    target.etThings = null;
    target.btnBegin = null;
    target.btnPause = null;
    target.btnRestart = null;
    target.btnStop = null;
    target.cbJiqi = null;
    target.tvNotice1 = null;

    // Each listener references target directly, so it has to be removed from its view, or the view
    // keeps the target reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvNotice2.setOnClickListener(null);
    viewTvNotice2 = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnBegin.setOnClickListener(null);
    viewBtnBegin = null;
    viewBtnPause.setOnClickListener(null);
    viewBtnPause = null;
    viewBtnRestart.setOnClickListener(null);
    viewBtnRestart = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
    viewTvNotice1.setOnClickListener(null);
    viewTvNotice1 = null;

    this.target = null;
  }
}
