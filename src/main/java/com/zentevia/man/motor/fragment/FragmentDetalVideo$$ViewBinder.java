/*
 * Connects the video fragment's three view fields to views in its inflated layout and releases
 * them again. bind looks up each id as a required view, casts it to the field's type and assigns
 * it. unbind sets the same three fields back to null.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentDetalVideo$$ViewBinder<T extends FragmentDetalVideo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup also receives a field description, which ButterKnife puts in the error it raises
    // when the layout has no view with that id.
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
