/*
 * Connects BaoXianActivity's view fields to its layout and sends back-button taps to its click
 * handler. bind finds each required view by id in source, casts it into the matching field of
 * target, and attaches a listener on iv_back that calls onViewClicked. unbind later clears the
 * four fields. bind has to run after the layout is set, because findRequiredView throws when an id
 * is absent.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

@SuppressWarnings("unchecked")
public class BaoXianActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.BaoXianActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        // The message names mRefreshLayout while the id is mLayoutBase; the text only appears in
        // the exception when that view is missing.
        view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mLayoutBase, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.wv_browser_view, "field 'mBrowserView'");
        target.mBrowserView = finder.castView(view, R.id.wv_browser_view, "field 'mBrowserView'");
        view = finder.findRequiredView(source, R.id.pb_browser_progress, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.pb_browser_progress, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                            android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the views, but the iv_back listener set in bind stays
        // attached to its view.
        target.tv_all_title = null;
        target.mRefreshLayout = null;
        target.mBrowserView = null;
        target.mProgressBar = null;
    }
}
