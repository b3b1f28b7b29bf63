/*
 * Wires KaoJIaZhengActivity's title, refresh layout, browser view and progress bar from the layout
 * source, and forwards debounced back-button clicks to target.onViewClicked. unbind nulls those
 * four fields and leaves the listener on the view.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class KaoJIaZhengActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.KaoJIaZhengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    // The layout id mLayoutBase is bound to the field mRefreshLayout, so the id and field names
    // differ here.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mLayoutBase, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.wv_browser_view, "field 'mBrowserView'");
    target.mBrowserView = finder.castView(view, R.id.wv_browser_view, "field 'mBrowserView'");
    view = finder.findRequiredView(source, R.id.pb_browser_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb_browser_progress, "field 'mProgressBar'");
    // Only the back button gets a listener; onViewClicked still checks the id before acting.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_all_title = null;
    target.mRefreshLayout = null;
    target.mBrowserView = null;
    target.mProgressBar = null;
  }
}
