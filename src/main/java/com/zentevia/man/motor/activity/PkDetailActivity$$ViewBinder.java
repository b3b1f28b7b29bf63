/*
 * Connects PkDetailActivity's title, two lists and back button to the activity: bind finds each
 * view by id, casts it into the matching field and routes back-button clicks to onViewClicked,
 * while unbind nulls those fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class PkDetailActivity$$ViewBinder<T extends PkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'");
    target.rv_all = finder.castView(view, R.id.rv_all, "field 'rv_all'");
    view = finder.findRequiredView(source, R.id.rv_year, "field 'rv_year'");
    target.rv_year = finder.castView(view, R.id.rv_year, "field 'rv_year'");
    // findRequiredView throws when an id is missing from the layout; the back button is not kept
    // in a field, it only gets a listener that discards rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.rv_all = null;
    target.rv_year = null;
  }
}
