/*
 * Connects FansListActivity's annotated view fields and back-button handler to the inflated layout
 * for ButterKnife. bind looks up each required view by id, casts it to the field's type and stores
 * it on the target, then wires iv_back to onViewClicked through a debouncing listener; unbind
 * clears the same four fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansListActivity$$ViewBinder<T extends FansListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from source, so every one of these ids must
        // exist in the activity's layout; the quoted text only names the field in that error.
        target.tv_all_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'");
        target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
        target.rv_all = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'"), R.id.rv_all, "field 'rv_all'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are released here; the listener set on the iv_back view is left in
        // place.
        target.tv_all_title = null;
        target.tv_tip = null;
        target.mLayoutBase = null;
        target.rv_all = null;
    }
}
