/*
 * Template for the app's activities: onCreate inflates the subclass's layout, binds its
 * ButterKnife views, stores the context, then calls initView and initData in that order; onDestroy
 * releases the bindings.
 */
package com.zalvemex.distribution.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        // Binding has to come after setContentView, because the views exist only once the layout
        // is inflated; initView can then use the bound fields and mContext.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        initView(savedInstanceState);
        initData();
    }

    public abstract int getLayoutID();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
