/*
 * Binds the single text view of a KsInfoAdapter.ViewHolder. bind finds the required tv_text view
 * in the row and casts it into the field, and unbind sets the field back to null.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class KsInfoAdapter$ViewHolder$$ViewBinder<T extends KsInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
