/*
 * Wires a FragmentStore's view fields and click handling to its inflated layout, using
 * ButterKnife's finder to locate each view by resource id. bind must run after the layout exists;
 * it fills seven fields and routes clicks on four views to the one target.onViewClicked method.
 * unbind clears only the fields and leaves the click listeners attached to the views.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.BrowserView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentStore$$ViewBinder<T extends FragmentStore> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with the quoted description when the id is absent from the
        // source, so a layout without any of these ids breaks binding at runtime. castView then
        // converts the view to the field's declared type.
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mRefreshLayout'"), R.id.mLayoutBase, "field 'mRefreshLayout'");
        target.tv_pt = finder.castView((View) finder.findRequiredView(source, R.id.tv_pt, "field 'tv_pt'"), R.id.tv_pt, "field 'tv_pt'");
        target.tv_zy = finder.castView((View) finder.findRequiredView(source, R.id.tv_zy, "field 'tv_zy'"), R.id.tv_zy, "field 'tv_zy'");
        target.mBrowserView = finder.castView((View) finder.findRequiredView(source, R.id.wv_browser_view, "field 'mBrowserView'"), R.id.wv_browser_view, "field 'mBrowserView'");
        target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.pb_browser_progress, "field 'mProgressBar'"), R.id.pb_browser_progress, "field 'mProgressBar'");
        View view;
        // The view is looked up once and used both for the field and for the listener, so tv_city
        // and tv_sheng are bound and made clickable in the same step.
        view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClicked'");
        target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_sheng, "field 'tv_sheng' and method 'onViewClicked'");
        target.tv_sheng = finder.castView(view, R.id.tv_sheng, "field 'tv_sheng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // ll_city and ll_sheng have no field; they are fetched only to attach the shared click
        // handler, which is why unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sheng, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.tv_pt = null;
        target.tv_zy = null;
        target.mBrowserView = null;
        target.mProgressBar = null;
        target.tv_city = null;
        target.tv_sheng = null;
    }
}
