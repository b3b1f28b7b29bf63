/*
 * Binds the holder's tv_text field to the view with id tv_text in the item layout, and clears it
 * on unbind so the holder drops that view.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class AbcAdapter$ViewHolder$$ViewBinder<T extends AbcAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no tv_text view.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
  }

  @Override
  public void unbind(T target) {
    target.tv_text = null;
  }
}
