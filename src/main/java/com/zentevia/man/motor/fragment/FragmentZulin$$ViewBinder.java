/*
 * Connects a FragmentZulin to its inflated layout through ButterKnife. bind looks up six views by
 * id, casts them into the fragment's fields, and gives four more views a click listener that
 * forwards to onViewClicked. unbind clears the six fields again, so those fields are only usable
 * between bind and unbind.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class FragmentZulin$$ViewBinder<T extends com.zentevia.man.motor.fragment.FragmentZulin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the string names the field in
    // that error, so every id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    // castView converts the found view to the field's declared type, for example
    // SmartRefreshLayout for mLayoutBase, and reports the same description if the cast fails.
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.castView(view, R.id.re_no_net, "field 're_no_net'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    // The retry button and the three sort tabs all route to one handler, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the six view fields are released here; the click listeners set in bind stay attached to
    // their views.
    target.mLayoutBase = null;
    target.listView = null;
    target.re_no_net = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
  }
}
