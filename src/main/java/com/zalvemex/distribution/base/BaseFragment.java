/*
 * Template for the app's fragments: onCreateView inflates getLayoutId, binds the view fields, runs
 * initView and then initData, and returns the view; onDestroyView releases the bindings again.
 */
package com.zalvemex.distribution.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here too would add it twice.
        View convertView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, convertView);
        initView(convertView);
        initData();
        return convertView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View convertView);

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
