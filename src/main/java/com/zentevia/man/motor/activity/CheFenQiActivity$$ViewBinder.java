/*
 * Connects a CheFenQiActivity to its layout: bind looks up the title, the SmartRefreshLayout, the
 * BrowserView and the progress bar by id, casts each to its field type and stores it. Clicks on
 * iv_back go to onViewClicked through a debouncing listener. unbind nulls the four fields and
 * leaves the listener on the view.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.BrowserView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheFenQiActivity$$ViewBinder<T extends CheFenQiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    // The field mRefreshLayout is found under the id mLayoutBase; if that id is missing,
    // findRequiredView fails with this description.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mLayoutBase, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.wv_browser_view, "field 'mBrowserView'");
    target.mBrowserView = finder.castView(view, R.id.wv_browser_view, "field 'mBrowserView'");
    view = finder.findRequiredView(source, R.id.pb_browser_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb_browser_progress, "field 'mProgressBar'");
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
