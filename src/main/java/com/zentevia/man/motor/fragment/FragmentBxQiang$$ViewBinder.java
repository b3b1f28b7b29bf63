/*
 * Copies the fragment layout's three views into the fragment's fields. bind finds each one by id
 * in source, casts it and assigns it. unbind nulls all three, so no view references remain after
 * the view is destroyed.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.BrowserView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentBxQiang$$ViewBinder<T extends FragmentBxQiang> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, naming the field, when an id is missing, so the inflated layout
     * must contain all three ids.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mRefreshLayout'"), R.id.mLayoutBase, "field 'mRefreshLayout'");
        target.mBrowserView = (BrowserView) finder.castView((View) finder.findRequiredView(source, R.id.wv_browser_view, "field 'mBrowserView'"), R.id.wv_browser_view, "field 'mBrowserView'");
        target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_browser_progress, "field 'mProgressBar'"), R.id.pb_browser_progress, "field 'mProgressBar'");
    }

    @Override public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mBrowserView = null;
        target.mProgressBar = null;
    }
}
