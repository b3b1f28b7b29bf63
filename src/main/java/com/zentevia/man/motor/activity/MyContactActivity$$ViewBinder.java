/*
 * Binds MyContactActivity's title, refresh layout, list and no-network layout from the source by
 * id, casting each into the target's field. Clicks on the back button and the confirm button go to
 * one handler. Both listeners call onViewClicked with the clicked view, so the activity tells them
 * apart by view id. unbind nulls the four fields and leaves both listeners attached to their
 * views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class MyContactActivity$$ViewBinder<T extends MyContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.castView(view, R.id.re_no_net, "field 're_no_net'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same view variable is reused for btn_ok, and the back button keeps its listener because
    // it was already set on that view.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_all_title = null;
    target.mLayoutBase = null;
    target.listView = null;
    target.re_no_net = null;
  }
}
