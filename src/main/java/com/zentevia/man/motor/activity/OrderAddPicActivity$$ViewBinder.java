/*
 * Binds OrderAddPicActivity's title, upload button and photo grid into its fields. Clicks on the
 * upload button and on the back icon both go to the one onViewClicked, which tells them apart by
 * view id. unbind nulls the three stored fields; the back icon is never stored.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;

public class OrderAddPicActivity$$ViewBinder<T extends OrderAddPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    // tv_right is both stored and given a listener, so one lookup serves the field and the click.
    // rv_list is bound from the layout id recyclerView, not from an id matching its own name.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.recyclerView, "field 'rv_list'");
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
    target.tv_right = null;
    target.rv_list = null;
  }
}
