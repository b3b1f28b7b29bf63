/*
 * Connects PkListActivity's title and list views to its fields and sends clicks on the back, add
 * and compare buttons to the single onViewClicked method, which tells them apart by view id;
 * unbind nulls the two fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class PkListActivity$$ViewBinder<T extends PkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'");
    target.rv_all = finder.castView(view, R.id.rv_all, "field 'rv_all'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Each button gets its own debouncing listener, and none of the three buttons is kept in a
    // field.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pk, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the three click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.rv_all = null;
  }
}
