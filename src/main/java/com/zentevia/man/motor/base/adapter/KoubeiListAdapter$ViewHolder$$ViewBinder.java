/*
 * Wires the row views of a KoubeiListAdapter.ViewHolder to its fields through ButterKnife's binder
 * interface. bind looks up each view by its resource id in the source row, casts it to the type of
 * the field and stores it on the target. unbind clears the same fifteen fields. The adapter's
 * onBindView writes to every one of these fields, so bind has to run on a holder before the holder
 * shows an item.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.zentevia.man.motor.R;

public class KoubeiListAdapter$ViewHolder$$ViewBinder<T extends KoubeiListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with an error naming the field given in its
   * third argument when the row has no view with that id. The row layout and the holder's fields
   * must therefore stay in step.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view and then casts it to
    // the type of the field it goes into, so a view of the wrong class fails at castView.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.iv_single, "field 'iv_single'");
    target.iv_single = finder.castView(view, R.id.iv_single, "field 'iv_single'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
    target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
    target.iv_2 = finder.castView(view, R.id.iv_2, "field 'iv_2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_3'");
    target.iv_3 = finder.castView(view, R.id.iv_3, "field 'iv_3'");
    view = finder.findRequiredView(source, R.id.ll_duo_pic, "field 'll_duo_pic'");
    target.ll_duo_pic = finder.castView(view, R.id.ll_duo_pic, "field 'll_duo_pic'");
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
    // The rating bar comes from the hedgehog RatingBar library and is looked up and cast the same
    // way as the standard views.
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
  }

  /**
   * Sets every view reference back to null so the holder stops holding the row's views. It must
   * list the same fields that bind fills.
   */
  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_time = null;
    target.iv_avatar = null;
    target.iv_single = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.ll_duo_pic = null;
    target.tv_car_name = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_my = null;
    target.tv_bmy = null;
    target.ratingbar = null;
  }
}
