/*
 * Butter Knife entry point that creates the GetMoneyActivity_ViewBinding which fills the
 * activity's bound views.
 */
package com.zalvemex.distribution.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetMoneyActivity_ViewBinder implements ViewBinder<GetMoneyActivity> {
    @Override
    public Unbinder bind(Finder finder, GetMoneyActivity target, Object source) {
        return new GetMoneyActivity_ViewBinding<>(target, finder, source);
    }
}
