/*
 * Wires the fragment's refresh layout, list, empty-data text and no-network panel to the views
 * with those ids in the source view, and sends btn_agin clicks to onViewClicked. Butter Knife
 * calls bind once the view exists and unbind when it goes away. findRequiredView fails when an id
 * is absent from the layout.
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

public class FragmentSFxingCheng$$ViewBinder<T extends FragmentSFxingCheng> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.tv_no_data = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
        target.re_no_net = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'"), R.id.re_no_net, "field 're_no_net'");
        ((View) finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // The debouncing listener ignores a repeat click that arrives before the first
                    // one has been handled, so one tap sends one page-1 reload.
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Once these fields are null, refreshFail and refreshSuccess skip their work, because both
        // check mLayoutBase first.
        target.mLayoutBase = null;
        target.listView = null;
        target.tv_no_data = null;
        target.re_no_net = null;
    }
}
