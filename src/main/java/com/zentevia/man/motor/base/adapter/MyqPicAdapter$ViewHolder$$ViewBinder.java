/*
 * Binds the MyqPicAdapter holder's iv_pic field to the R.id.iv_pic view in bind, requiring that
 * view to exist and casting it, and clears the field again in unbind.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class MyqPicAdapter$ViewHolder$$ViewBinder<T extends MyqPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
  }

  @Override
  public void unbind(T target) {
    target.iv_pic = null;
  }
}
