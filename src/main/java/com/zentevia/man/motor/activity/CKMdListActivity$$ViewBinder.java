/*
 * Wires CKMdListActivity's views. bind looks up each required view by id in source, casts it and
 * stores it in the matching field of target. It then routes clicks on the back icon and the retry
 * button to onViewClicked. unbind clears the five view fields but leaves the click listeners on
 * the views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class CKMdListActivity$$ViewBinder<T extends CKMdListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, and the description it is given
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.castView(view, R.id.re_no_net, "field 're_no_net'");
    // Both click hooks use DebouncingOnClickListener, which drops rapid repeat clicks before
    // doClick. Each passes the clicked view on, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tv_all_title = null;
    target.tv_no_data = null;
    target.mLayoutBase = null;
    target.listView = null;
    target.re_no_net = null;
  }
}
