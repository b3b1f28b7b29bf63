/*
 * Connects HisCarActivity's annotated view fields and back-button handler to the inflated layout
 * for ButterKnife. bind looks up each required view by id, casts it to the field's type and stores
 * it on the target, then wires iv_back to onViewClicked through a debouncing listener; unbind
 * clears the same four fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HisCarActivity$$ViewBinder<T extends HisCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_all_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
        target.grid_view = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'"), R.id.grid_view, "field 'grid_view'");
        // findRequiredView throws if an id is absent, so re_no_net must be in the layout even
        // though the activity only shows it after a network error.
        target.re_no_net = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'"), R.id.re_no_net, "field 're_no_net'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are released here; the click listener stays on the iv_back view.
        target.tv_all_title = null;
        target.mLayoutBase = null;
        target.grid_view = null;
        target.re_no_net = null;
    }
}
