/*
 * Connects the browser fragment's refresh layout, browser view and progress bar to its fields by
 * id. unbind clears all three fields.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class FragmentNewCar$$ViewBinder<T extends com.zentevia.man.motor.fragment.FragmentNewCar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id mLayoutBase is stored in mRefreshLayout, and the description string names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mLayoutBase, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.wv_browser_view, "field 'mBrowserView'");
    target.mBrowserView = finder.castView(view, R.id.wv_browser_view, "field 'mBrowserView'");
    view = finder.findRequiredView(source, R.id.pb_browser_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb_browser_progress, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mBrowserView = null;
    target.mProgressBar = null;
  }
}
