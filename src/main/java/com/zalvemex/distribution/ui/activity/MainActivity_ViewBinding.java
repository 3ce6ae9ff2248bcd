/*
 * Binds MainActivity's radio group, content frame and five radio buttons. Each button is both
 * stored in a field and given a debounced listener that passes the tapped view to the activity's
 * onClick(View), so the activity tells the buttons apart by the view's id. unbind nulls every
 * field, detaches the five listeners and throws if it is called twice.
 */
package com.zalvemex.distribution.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views for the five buttons, kept only so that unbind can clear their listeners.
   */
  private View viewRbHelp;

  private View viewRbLqzb;

  private View viewRbCq;

  private View viewRbSpk;

  private View viewRbPersonCenter;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.flLayout = finder.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    // The view is looked up once, then castView checks that it is a RadioButton; a wrong type
    // throws with the field name in the message.
    view = finder.findRequiredView(source, R.id.rb_help, "field 'rbHelp' and method 'onClick'");
    target.rbHelp = finder.castView(view, R.id.rb_help, "field 'rbHelp'", RadioButton.class);
    viewRbHelp = view;
    // The debouncing listener drops taps that follow too closely on a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_lqzb, "field 'rbLqzb' and method 'onClick'");
    target.rbLqzb = finder.castView(view, R.id.rb_lqzb, "field 'rbLqzb'", RadioButton.class);
    viewRbLqzb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cq, "field 'rbCq' and method 'onClick'");
    target.rbCq = finder.castView(view, R.id.rb_cq, "field 'rbCq'", RadioButton.class);
    viewRbCq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_spk, "field 'rbSpk' and method 'onClick'");
    target.rbSpk = finder.castView(view, R.id.rb_spk, "field 'rbSpk'", RadioButton.class);
    viewRbSpk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_person_center, "field 'rbPersonCenter' and method 'onClick'");
    target.rbPersonCenter = finder.castView(view, R.id.rb_person_center, "field 'rbPersonCenter'", RadioButton.class);
    viewRbPersonCenter = view;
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
    // target is null only after a previous unbind, so this guard makes a repeated call fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.radioGroup = null;
    target.flLayout = null;
    target.rbHelp = null;
    target.rbLqzb = null;
    target.rbCq = null;
    target.rbSpk = null;
    target.rbPersonCenter = null;

    // Each listener captures target, so clearing it breaks the link from the view back to the
    // activity.
    viewRbHelp.setOnClickListener(null);
    viewRbHelp = null;
    viewRbLqzb.setOnClickListener(null);
    viewRbLqzb = null;
    viewRbCq.setOnClickListener(null);
    viewRbCq = null;
    viewRbSpk.setOnClickListener(null);
    viewRbSpk = null;
    viewRbPersonCenter.setOnClickListener(null);
    viewRbPersonCenter = null;

    // Cleared last, because the guard above relies on it.
    this.target = null;
  }
}
