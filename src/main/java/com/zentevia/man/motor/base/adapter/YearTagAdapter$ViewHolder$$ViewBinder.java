/*
 * Connects a YearTagAdapter row holder to its views: bind looks up the required view with id
 * tv_text in the given source and casts it into the holder's tv_text field, and unbind sets that
 * field back to null.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class YearTagAdapter$ViewHolder$$ViewBinder<T extends YearTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
