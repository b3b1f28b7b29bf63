/*
 * Connects the views of a ModiPingFenActivity layout to its fields, and routes clicks on iv_back
 * and btn_fb to onViewClicked. bind must run before the activity touches any of these fields, and
 * unbind sets them back to null.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class ModiPingFenActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.ModiPingFenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id throws here and no later field gets set.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
    target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
    // The field name differs from the id: R.id.ratingbar is stored into mRatingBar, and castView
    // requires that view to match the declared RatingBar type.
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.ratingbar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // iv_back and btn_fb have no fields. They are found only so a debounced listener can be
    // attached, and both forward to the same onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fb, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.mRatingBar = null;
    target.et_content = null;
  }
}
