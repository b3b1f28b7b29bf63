/*
 * Binds CopyAdapter.ViewHolder's tv_text by id through ButterKnife, reporting an error that names
 * the field when it is missing, and unbind nulls it again.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class CopyAdapter$ViewHolder$$ViewBinder<T extends CopyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (TextView) finder.castView(view, R.id.tv_text, "field 'tv_text'");
  }

  @Override
  public void unbind(T target) {
    target.tv_text = null;
  }
}
