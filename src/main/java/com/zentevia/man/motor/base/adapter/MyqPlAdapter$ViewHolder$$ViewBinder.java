/*
 * Looks up the required R.id.tv_text view for a MyqPlAdapter holder and stores it, cast, in
 * tv_text; unbind sets that field back to null so the holder drops the view.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class MyqPlAdapter$ViewHolder$$ViewBinder<T extends MyqPlAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
  }

  @Override
  public void unbind(T target) {
    target.tv_text = null;
  }
}
