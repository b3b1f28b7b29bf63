/*
 * Binds the review-detail screen's views to a KouBeiActivity instance. bind looks up twelve views
 * by id and stores them in the activity's fields. It gives two ids, iv_avatar and iv_back, a
 * debouncing click listener that forwards to target.onViewClicked. unbind resets the twelve fields
 * to null but leaves the listeners attached.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class KouBeiActivity$$ViewBinder<T extends KouBeiActivity> implements ButterKnife.ViewBinder<T>{
  /**
   * Every lookup is required: if the layout lacks any of these ids, binding stops with an error
   * naming the field or method given as the last argument.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'");
    target.rv_all = finder.castView(view, R.id.rv_all, "field 'rv_all'");
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // One lookup serves iv_avatar both as a stored field and as a click source, which is why its
    // error description names both uses.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tv_car_name'");
    target.tv_car_name = finder.castView(view, R.id.tv_car_name, "field 'tv_car_name'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tv_my'");
    target.tv_my = finder.castView(view, R.id.tv_my, "field 'tv_my'");
    view = finder.findRequiredView(source, R.id.tv_bmy, "field 'tv_bmy'");
    target.tv_bmy = finder.castView(view, R.id.tv_bmy, "field 'tv_bmy'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    // castView converts to the field's declared type, here the third-party RatingBar class, so the
    // layout's widget must be of that class.
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    // iv_back has no field and is looked up only so the listener can be attached.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's view references, while the click listeners set in
   * bind stay in place.
   */
  @Override public void unbind(T target) {
    target.rv_all = null;
    target.tv_all_title = null;
    target.tv_name = null;
    target.tv_time = null;
    target.iv_avatar = null;
    target.tv_car_name = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_my = null;
    target.tv_bmy = null;
    target.ratingbar = null;
  }
}
