/*
 * Connects SearchActivity's views from a layout source to the activity's fields and click
 * handlers, and clears those fields on unbind. bind looks up each required view by id through the
 * Finder, casts it to the field's declared type and stores it on the target. The back view and the
 * search view both send clicks to the activity's single onViewClicked handler. unbind nulls the
 * same six view fields that bind assigned.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, and
    // the quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.ll_pl, "field 'll_pl'");
    target.ll_pl = finder.castView(view, R.id.ll_pl, "field 'll_pl'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.iv_pl, "field 'iv_pl'");
    target.iv_pl = finder.castView(view, R.id.iv_pl, "field 'iv_pl'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Both listeners call one handler, which tells the two views apart by id; the debouncing base
    // class drops a click that closely follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_serach, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on their
    // views.
    target.mLayoutBase = null;
    target.ll_pl = null;
    target.listView = null;
    target.grid_view = null;
    target.iv_pl = null;
    target.et_search = null;
  }
}
