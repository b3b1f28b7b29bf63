/*
 * Binds the image and three text views of a CuZuCarAdapter.ViewHolder by id through ButterKnife.
 * findRequiredView reports an error naming the field when a view is absent, and each result is
 * cast to its field's type. unbind nulls all four fields so that the holder drops its view
 * references.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class CuZuCarAdapter$ViewHolder$$ViewBinder<T extends CuZuCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
  }

  @Override
  public void unbind(T target) {
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_city = null;
  }
}
