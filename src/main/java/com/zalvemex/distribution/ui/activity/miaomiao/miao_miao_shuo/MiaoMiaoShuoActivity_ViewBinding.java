/*
 * Connects the views of the activity's layout to its fields and routes their clicks to it, and
 * undoes this on unbind. The constructor looks up each required view by id and stores it in the
 * target. It gives the back-to-top, back and search views a debouncing click listener that
 * forwards to the target's onClick, so that single method receives all three clicks. Those three
 * views are also kept in this object's own fields so unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.distribution.R;

public class MiaoMiaoShuoActivity_ViewBinding<T extends MiaoMiaoShuoActivity> implements Unbinder {
    protected T target;
    private View view2131296468;
    private View view2131296466;
    private View view2131296505;

    public MiaoMiaoShuoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvTab = finder.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
        target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The back-to-top view is looked up once and used both as a typed field and as a click
        // source, while the back and search views are kept only here, not in the target.
        View view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
        target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBar = finder.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
        target.llTab = finder.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view2131296505 = view;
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
        // Reading the target first makes a second unbind fail at this check rather than further
        // down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSearch = null;
        target.rvTab = null;
        target.rvList = null;
        target.ivBackTop = null;
        target.llBar = null;
        target.llTab = null;

        // Removing the listeners drops the anonymous listener objects, each of which holds a
        // reference to the target.
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296466.setOnClickListener(null);
        view2131296466 = null;
        view2131296505.setOnClickListener(null);
        view2131296505 = null;

        this.target = null;
    }
}
