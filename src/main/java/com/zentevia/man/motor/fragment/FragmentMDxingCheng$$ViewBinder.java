/*
 * Connects a FragmentMDxingCheng to its inflated layout. bind looks up six views by id in source,
 * casts them and stores them in the target's fields. It gives btn_agin, ll_1 and ll_2
 * DebouncingOnClickListener instances that all forward to target.onViewClicked, which tells the
 * views apart by id. unbind clears only the six fields; the click listeners stay on their views.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMDxingCheng$$ViewBinder<T extends FragmentMDxingCheng> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field in that error, so each of these views must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
        // castView checks that the found view has the declared type, so a layout change from
        // SmartRefreshLayout to another class fails here rather than later.
        target.mLayoutBase = (SmartRefreshLayout) finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
        target.re_no_net = (RelativeLayout) finder.castView(view, R.id.re_no_net, "field 're_no_net'");
        view = (View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
        target.tv_1 = (TextView) finder.castView(view, R.id.tv_1, "field 'tv_1'");
        view = (View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
        target.tv_2 = (TextView) finder.castView(view, R.id.tv_2, "field 'tv_2'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_order, "field 'tv_no_order'");
        target.tv_no_order = (TextView) finder.castView(view, R.id.tv_no_order, "field 'tv_no_order'");
        // The description names the handler method instead of a field, because this view is only
        // wired for clicks and is never stored on the target.
        view = (View) finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields after unbind means any fragment callback that touches them later
        // must check for null first, as refreshFail and refreshSuccess do.
        target.mLayoutBase = null;
        target.listView = null;
        target.re_no_net = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_no_order = null;
    }
}
