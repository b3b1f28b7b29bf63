/*
 * Attaches the fragment's layout views to FragmentCuzu's fields and routes clicks on five views to
 * its onViewClicked, then clears those fields again on unbind. bind walks the views one at a time
 * and reuses a single local for each. It looks every view up by id in source and casts it to the
 * field's declared type. Views that only need a click handler are looked up but not stored, and
 * unbind only nulls what bind assigned.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class FragmentCuzu$$ViewBinder<T extends FragmentCuzu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error; castView reports a type mismatch against the same description.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.ll_pl, "field 'll_pl'");
    target.ll_pl = finder.castView(view, R.id.ll_pl, "field 'll_pl'");
    // ll_px is both stored and given a click handler, so its description mentions the field and
    // the method.
    view = finder.findRequiredView(source, R.id.ll_px, "field 'll_px' and method 'onViewClicked'");
    target.ll_px = finder.castView(view, R.id.ll_px, "field 'll_px'");
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.castView(view, R.id.re_no_net, "field 're_no_net'");
    view = finder.findRequiredView(source, R.id.tv_px, "field 'tv_px'");
    target.tv_px = finder.castView(view, R.id.tv_px, "field 'tv_px'");
    view = finder.findRequiredView(source, R.id.iv_pl, "field 'iv_pl'");
    target.iv_pl = finder.castView(view, R.id.iv_pl, "field 'iv_pl'");
    view = finder.findRequiredView(source, R.id.iv_px, "field 'iv_px'");
    target.iv_px = finder.castView(view, R.id.iv_px, "field 'iv_px'");
    view = finder.findRequiredView(source, R.id.tv_jxs, "field 'tv_jxs'");
    target.tv_jxs = finder.castView(view, R.id.tv_jxs, "field 'tv_jxs'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.ll_tishi, "field 'll_tishi'");
    target.ll_tishi = finder.castView(view, R.id.ll_tishi, "field 'll_tishi'");
    // box also has its own checked-change listener in the fragment; this click handler only
    // reaches onViewClicked, whose switch has no case for box.
    view = finder.findRequiredView(source, R.id.box, "field 'box' and method 'onViewClicked'");
    target.box = finder.castView(view, R.id.box, "field 'box'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btn_agin, rl_jxs and ll_city have no fields, so their views are used only to attach the
    // click handler.
    view = finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jxs, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Sets each of the thirteen fields that bind assigned back to null, so later callbacks that
    // check mLayoutBase for null see the fragment as unbound.
    target.mLayoutBase = null;
    target.ll_pl = null;
    target.ll_px = null;
    target.listView = null;
    target.grid_view = null;
    target.re_no_net = null;
    target.tv_px = null;
    target.iv_pl = null;
    target.iv_px = null;
    target.tv_jxs = null;
    target.tv_city = null;
    target.ll_tishi = null;
    target.box = null;
  }
}
