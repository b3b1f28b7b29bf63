/*
 * Binds AdsListActivity's title, refresh layout, empty-data text and address list into the
 * activity's fields. Clicks on the back button and the btn_agin retry button go to onViewClicked,
 * which branches on the view id. Each lookup uses findRequiredView, so a layout missing any of
 * these ids fails during bind.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdsListActivity$$ViewBinder<T extends AdsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.recyclerView_myq, "field 'recyclerView_myq'");
    target.recyclerView_myq = finder.castView(view, R.id.recyclerView_myq, "field 'recyclerView_myq'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Both listeners are debouncing ones, so rapid repeated taps are filtered out before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing mLayoutBase here is the case that the activity's null checks in refreshFail and
    // refreshSuccess guard against when a request finishes after unbinding.
    target.tv_all_title = null;
    target.mLayoutBase = null;
    target.tv_no_data = null;
    target.recyclerView_myq = null;
  }
}
