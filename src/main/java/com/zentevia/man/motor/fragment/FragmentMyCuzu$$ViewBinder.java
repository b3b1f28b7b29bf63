/*
 * Binds the views of FragmentMyCuzu: bind finds four required views by id, casts each into the
 * target field of the same name, and hooks a debouncing click listener on btn_agin that forwards
 * to onViewClicked. unbind nulls those four fields.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class FragmentMyCuzu$$ViewBinder<T extends FragmentMyCuzu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is not found in source, so the inflated
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.castView(view, R.id.re_no_net, "field 're_no_net'");
    // btn_agin only gets a listener and is never stored on the target, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutBase = null;
    target.listView = null;
    target.tv_no_data = null;
    target.re_no_net = null;
  }
}
