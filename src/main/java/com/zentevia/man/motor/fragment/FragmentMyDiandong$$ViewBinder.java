/*
 * Connects the views of FragmentMyDiandong's layout to the fragment's fields and sends its button
 * clicks to the fragment. bind looks up each required view by id, casts it, and stores it in the
 * matching field. It also gives btn_ok and btn_agin debouncing click listeners that both call
 * onViewClicked. unbind nulls the stored fields. btn_agin is only wired for clicks and is not
 * stored, so unbind has nothing to clear for it.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMyDiandong$$ViewBinder<T extends FragmentMyDiandong> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails when the id is missing from the inflated layout, and the
        // description string names the field or method in that error, so these ids must stay in
        // the layout.
        target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        // One lookup serves both the btn_ok field and its click handler, so the same view is cast
        // and then given the listener.
        View view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = (Button) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_no_data = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
        target.re_no_net = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'"), R.id.re_no_net, "field 're_no_net'");
        view = (View) finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fragment's refreshFail and refreshSuccess check mLayoutBase for null so they can run
        // safely after this clears it.
        target.mLayoutBase = null;
        target.listView = null;
        target.btn_ok = null;
        target.tv_no_data = null;
        target.re_no_net = null;

    }
}
