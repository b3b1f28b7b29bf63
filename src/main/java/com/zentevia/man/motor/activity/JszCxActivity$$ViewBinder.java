/*
 * Wires JszCxActivity's views from the layout source and routes its button clicks. bind looks up
 * five required views by id and assigns them to the target's fields, then puts a debounced click
 * listener on the back and confirm buttons that forwards to target.onViewClicked. unbind nulls
 * those five fields again, so the fields are usable only between bind and unbind.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class JszCxActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.JszCxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_no, "field 'et_no'");
    target.et_no = finder.castView(view, R.id.et_no, "field 'et_no'");
    // Both buttons share one handler method; onViewClicked tells them apart by the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.tv_all_title = null;
    target.mLayoutBase = null;
    target.listView = null;
    target.et_name = null;
    target.et_no = null;
  }
}
