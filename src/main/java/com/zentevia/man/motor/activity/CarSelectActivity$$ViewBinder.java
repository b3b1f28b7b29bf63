/*
 * Binds CarSelectActivity's title text and brand list fields by id and forwards debounced clicks
 * on the back view to onViewClicked; unbind clears the two field references.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class CarSelectActivity$$ViewBinder<T extends CarSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'");
    target.rv_all = finder.castView(view, R.id.rv_all, "field 'rv_all'");
    // The back view has no field; its id must still exist in the layout or bind throws.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.rv_all = null;
  }
}
