/*
 * Connects the layout's views to a DaoHangMapActivity after inflation. bind looks up each view by
 * id, stores five of them in the activity's package-visible fields, and sends clicks from six
 * views to the activity's single onViewClicked handler, which tells them apart by id. unbind
 * clears only the stored fields and leaves the click listeners on the views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MapScaleView;

public class DaoHangMapActivity$$ViewBinder<T extends DaoHangMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when its id is absent from the source, so the layout must
   * contain every listed id; the quoted description is only the text used in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_juli, "field 'tv_juli'");
    target.tv_juli = finder.castView(view, R.id.tv_juli, "field 'tv_juli'");
    view = finder.findRequiredView(source, R.id.tv_wz, "field 'tv_wz'");
    target.tv_wz = finder.castView(view, R.id.tv_wz, "field 'tv_wz'");
    // iv_znz is both stored and clickable, so the same found view is cast into the field and then
    // given a listener.
    view = finder.findRequiredView(source, R.id.iv_znz, "field 'iv_znz' and method 'onViewClicked'");
    target.iv_znz = finder.castView(view, R.id.iv_znz, "field 'iv_znz'");
    // DebouncingOnClickListener passes a click on to doClick only when it is not a rapid repeat,
    // which limits double taps on the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    target.home_map_scaleView = finder.castView(view, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    // The remaining ids are click-only: they get listeners but no activity field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_dw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_jia, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_jian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls exactly the five fields set in bind; the click listeners created there stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.tv_juli = null;
    target.tv_wz = null;
    target.iv_znz = null;
    target.home_map_scaleView = null;
  }
}
