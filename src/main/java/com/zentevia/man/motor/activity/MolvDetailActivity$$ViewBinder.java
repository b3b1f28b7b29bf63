/*
 * Connects the travel-post detail layout's views to MolvDetailActivity's fields and sends clicks
 * on five of those views to its single onViewClicked handler. bind looks up each view by id in
 * source, casts it to the field's type and stores it on target. Views that also take clicks get a
 * debouncing listener that passes the clicked view on, so the handler tells them apart by id.
 * unbind clears the twelve view fields so the activity stops holding them.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class MolvDetailActivity$$ViewBinder<T extends MolvDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the description string that names the field, if the layout has
    // no view with this id, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_shuoming, "field 'tv_shuoming'");
    target.tv_shuoming = finder.castView(view, R.id.tv_shuoming, "field 'tv_shuoming'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_lianxi, "field 'tv_lianxi'");
    target.tv_lianxi = finder.castView(view, R.id.tv_lianxi, "field 'tv_lianxi'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The description names both a field and a method because this one view is stored on target
    // and also routes its clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_jubao, "field 'tv_jubao' and method 'onViewClicked'");
    target.tv_jubao = finder.castView(view, R.id.tv_jubao, "field 'tv_jubao'");
    // The debouncing listener ignores rapid repeat taps before forwarding, and onViewClicked also
    // runs its own util.check on every click it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loc, "field 'iv_loc' and method 'onViewClicked'");
    target.iv_loc = finder.castView(view, R.id.iv_loc, "field 'iv_loc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_lx, "field 'btn_lx' and method 'onViewClicked'");
    target.btn_lx = finder.castView(view, R.id.btn_lx, "field 'btn_lx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
    // iv_back only takes clicks: no field receives it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set to null here; the click listeners attached in bind stay on their
    // views.
    target.tv_all_title = null;
    target.tv_end = null;
    target.tv_start = null;
    target.tv_shuoming = null;
    target.tv_time = null;
    target.tv_lianxi = null;
    target.tv_name = null;
    target.tv_jubao = null;
    target.iv_avatar = null;
    target.iv_loc = null;
    target.btn_lx = null;
    target.gv_pic = null;
  }
}
