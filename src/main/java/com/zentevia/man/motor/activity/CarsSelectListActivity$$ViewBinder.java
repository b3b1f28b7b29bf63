/*
 * Connects a CarsSelectListActivity to its layout by looking up the title TextView and the
 * WrapRecyclerView by id, casting them and storing them. Clicks on iv_back go to onViewClicked
 * through a debouncing listener, and unbind clears both fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;

public class CarsSelectListActivity$$ViewBinder<T extends CarsSelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from source.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'");
    target.rv_all = finder.castView(view, R.id.rv_all, "field 'rv_all'");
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
    target.rv_all = null;
  }
}
