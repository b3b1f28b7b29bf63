/*
 * Wires the navigation-map screen's layout to its activity. bind looks up each view by id, stores
 * seven of them into the activity's fields, and attaches debouncing click listeners to seven ids.
 * Every listener forwards to the one onViewClicked handler, which tells the buttons apart by view
 * id. unbind later drops the stored view references. The layout must already be present in source,
 * because every lookup is required.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MapScaleView;

/**
 * The type parameter lets the binder write the package-visible view fields directly on the
 * activity passed as target.
 */
public class MolvDaoHangMapActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.MolvDaoHangMapActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the description string when the id is
    // missing, so binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_start_juli, "field 'tv_start_juli'");
    target.tv_start_juli = finder.castView(view, R.id.tv_start_juli, "field 'tv_start_juli'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.tv_end_juli, "field 'tv_end_juli'");
    target.tv_end_juli = finder.castView(view, R.id.tv_end_juli, "field 'tv_end_juli'");
    // iv_znz is the only view that is both kept in a field and given a click listener, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.iv_znz, "field 'iv_znz' and method 'onViewClicked'");
    target.iv_znz = finder.castView(view, R.id.iv_znz, "field 'iv_znz'");
    // The debouncing wrapper filters rapid repeat clicks before forwarding the clicked view, so
    // one handler can serve every button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    target.home_map_scaleView = finder.castView(view, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    // The remaining six ids only get listeners and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_dw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_jia, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_jian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_end, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners attached in bind stay on their views.
    target.tv_all_title = null;
    target.tv_start = null;
    target.tv_start_juli = null;
    target.tv_end = null;
    target.tv_end_juli = null;
    target.iv_znz = null;
    target.home_map_scaleView = null;
  }
}
