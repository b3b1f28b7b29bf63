/*
 * Connects rv_all, tv_tip and mLayoutBase of FragmentDetalNews to their views by id, casting each
 * to the type of its field; unbind sets all three back to null.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class FragmentDetalNews$$ViewBinder<T extends FragmentDetalNews> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding stops with an exception at the first id that is missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'");
    target.rv_all = finder.castView(view, R.id.rv_all, "field 'rv_all'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
  }

  @Override
  public void unbind(T target) {
    target.rv_all = null;
    target.tv_tip = null;
    target.mLayoutBase = null;
  }
}
