/*
 * Wires MyFBMYQActivity's views for ButterKnife. bind looks up each view by id in source and casts
 * it into the matching field of target. It gives iv_back and btn_agin debounced click listeners
 * that both forward to onViewClicked. unbind clears the four view fields but leaves the click
 * listeners on the views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class MyFBMYQActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.MyFBMYQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every listed id must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.recyclerView_myq, "field 'recyclerView_myq'");
    target.recyclerView_myq = finder.castView(view, R.id.recyclerView_myq, "field 'recyclerView_myq'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Both listeners pass the tapped view along, so onViewClicked tells the two buttons apart by
    // id.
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
    target.tv_all_title = null;
    target.mLayoutBase = null;
    target.tv_no_data = null;
    target.recyclerView_myq = null;
  }
}
