/*
 * Binds FragmentWzcp's two WrapRecyclerView fields from the layout by id in bind, failing through
 * the finder if either is missing, and nulls both in unbind.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;

public class FragmentWzcp$$ViewBinder<T extends FragmentWzcp> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rv_all = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'"), R.id.rv_all, "field 'rv_all'");
        target.rv_year = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_year, "field 'rv_year'"), R.id.rv_year, "field 'rv_year'");
    }

    /**
     * Clearing both lists lets the fragment drop its views once they are destroyed.
     */
    @Override
    public void unbind(T target) {
        target.rv_all = null;
        target.rv_year = null;
    }
}
