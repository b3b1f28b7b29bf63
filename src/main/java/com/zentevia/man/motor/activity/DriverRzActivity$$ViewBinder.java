/*
 * Binds the activity's views from its layout. bind looks up each required view by id, stores four
 * of them in the target's fields, and gives five views debounced click listeners that all call the
 * one onViewClicked handler. unbind clears the four stored fields. findRequiredView is given a
 * description for each id, so a layout that lacks one of these ids makes binding fail.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class DriverRzActivity$$ViewBinder<T extends DriverRzActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;

    target.tv_all_title = finder.castView(finder.<View>findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_cx, "field 'tv_cx' and method 'onViewClicked'");
    target.tv_cx = finder.castView(view, R.id.tv_cx, "field 'tv_cx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onViewClicked'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_pic = finder.castView(finder.<View>findRequiredView(source, R.id.iv_pic, "field 'iv_pic'"), R.id.iv_pic, "field 'iv_pic'");
    // iv_back, btn_ok and btn_rg only get a click listener and no field, so the activity holds no
    // reference to them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here, while the click listeners set in bind are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.tv_cx = null;
    target.ll_add = null;
    target.iv_pic = null;
  }
}
