/*
 * Wires a FragmentMyCuzuCar's views through a Butter Knife finder: bind looks up each required
 * view by id, casts it into the matching target field, and sends clicks on two buttons through
 * debouncing listeners into the target's onViewClicked; unbind clears the fields again.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class FragmentMyCuzuCar$$ViewBinder<T extends FragmentMyCuzuCar> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLayoutBase = finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    View view;
    // One lookup serves both the btn_ok field and its click listener, so the same view is cast
    // into the field and then given the listener.
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_no_data = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
    target.re_no_net = finder.castView((View) finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'"), R.id.re_no_net, "field 're_no_net'");
    // btn_agin has no field on the target; only its listener is set, and both buttons share
    // onViewClicked, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are set to null here; the click listeners stay on the views.
   */
  public void unbind(T target) {
    target.mLayoutBase = null;
    target.listView = null;
    target.btn_ok = null;
    target.tv_no_data = null;
    target.re_no_net = null;
  }
}
