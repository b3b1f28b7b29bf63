/*
 * Binds the four views of a CoinZAdapter1.ViewHolder by id through ButterKnife, then clears them
 * again. bind looks up each id in source with findRequiredView, which ButterKnife reports as an
 * error naming the field when the view is absent, and casts the result to the field's type. unbind
 * nulls all four fields so that the holder drops its view references.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class CoinZAdapter1$ViewHolder$$ViewBinder<T extends CoinZAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
  }

  @Override
  public void unbind(T target) {
    target.iv_pic = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_status = null;
  }
}
