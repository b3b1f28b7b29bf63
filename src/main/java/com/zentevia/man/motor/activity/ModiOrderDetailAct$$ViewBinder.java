/*
 * Connects the views of a ModiOrderDetailAct layout to that activity's fields and its click
 * handler. bind looks up each id under source through the Finder, casts the view to the field's
 * type and stores it on target. Many of those views, plus four that get no field (iv_back, ib_dw,
 * home_title_chat, tv_jb), also get a debouncing click listener that forwards to
 * target.onViewClicked. Every listener calls that same method, so the activity must tell the views
 * apart by id. unbind sets the stored fields back to null but leaves the listeners on the views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

/**
 * T is bounded to ModiOrderDetailAct so that the fields and onViewClicked used below can be
 * reached on target. ButterKnife finds this class by the activity's class name plus $$ViewBinder.
 */
public class ModiOrderDetailAct$$ViewBinder<T extends com.zentevia.man.motor.activity.ModiOrderDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches. Every lookup here is required, so a layout missing
   * any one of these ids makes bind throw at that point. Fields assigned before the failure stay
   * set, and the later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Within each group it is needed only until the listener
    // for that same view is attached, so each group must keep its order: find, then cast, then
    // listen.
    View view;
    // The last argument only labels the error message when the id is missing; it has no effect on
    // the lookup itself.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    // castView casts to the field's declared type. If the layout puts a view of another class
    // under this id, the cast fails and bind throws.
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    // The description names both the field and the method because this view is stored and is also
    // clickable.
    view = finder.findRequiredView(source, R.id.ib_refresh, "field 'ib_refresh' and method 'onViewClicked'");
    target.ib_refresh = finder.castView(view, R.id.ib_refresh, "field 'ib_refresh'");
    // DebouncingOnClickListener drops a click that arrives while a click from any debounced
    // listener is still pending, so a quick double tap reaches onViewClicked once. doClick
    // receives the clicked view itself.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Passing p0 lets the shared handler tell which view was clicked from p0's id. The same
        // forwarding repeats for every clickable view below.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_md, "field 'tv_md' and method 'onViewClicked'");
    target.tv_md = finder.castView(view, R.id.tv_md, "field 'tv_md'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiangli, "field 'll_jiangli' and method 'onViewClicked'");
    target.ll_jiangli = finder.castView(view, R.id.ll_jiangli, "field 'll_jiangli'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // ll_order is only stored. No listener is attached, so clicks on it never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
    target.ll_order = finder.castView(view, R.id.ll_order, "field 'll_order'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'iv_phone' and method 'onViewClicked'");
    target.iv_phone = finder.castView(view, R.id.iv_phone, "field 'iv_phone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qd, "field 'tv_qd' and method 'onViewClicked'");
    target.tv_qd = finder.castView(view, R.id.tv_qd, "field 'tv_qd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_blue, "field 'tv_blue' and method 'onViewClicked'");
    target.tv_blue = finder.castView(view, R.id.tv_blue, "field 'tv_blue'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lvse, "field 'tv_lvse' and method 'onViewClicked'");
    target.tv_lvse = finder.castView(view, R.id.tv_lvse, "field 'tv_lvse'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qx, "field 'tv_qx' and method 'onViewClicked'");
    target.tv_qx = finder.castView(view, R.id.tv_qx, "field 'tv_qx'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // tv_ts through tv_end are field-only: they are assigned here and never get a listener.
    view = finder.findRequiredView(source, R.id.tv_ts, "field 'tv_ts'");
    target.tv_ts = finder.castView(view, R.id.tv_ts, "field 'tv_ts'");
    view = finder.findRequiredView(source, R.id.tv_juli, "field 'tv_juli'");
    target.tv_juli = finder.castView(view, R.id.tv_juli, "field 'tv_juli'");
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rl_user'");
    target.rl_user = finder.castView(view, R.id.rl_user, "field 'rl_user'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_bs1, "field 'tv_bs1'");
    target.tv_bs1 = finder.castView(view, R.id.tv_bs1, "field 'tv_bs1'");
    view = finder.findRequiredView(source, R.id.tv_bs2, "field 'tv_bs2'");
    target.tv_bs2 = finder.castView(view, R.id.tv_bs2, "field 'tv_bs2'");
    view = finder.findRequiredView(source, R.id.tv_bs3, "field 'tv_bs3'");
    target.tv_bs3 = finder.castView(view, R.id.tv_bs3, "field 'tv_bs3'");
    view = finder.findRequiredView(source, R.id.tv_bs4, "field 'tv_bs4'");
    target.tv_bs4 = finder.castView(view, R.id.tv_bs4, "field 'tv_bs4'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    // tv_dh_start and tv_dh_end are both clickable and share onViewClicked, so the handler must
    // separate them by id.
    view = finder.findRequiredView(source, R.id.tv_dh_start, "field 'tv_dh_start' and method 'onViewClicked'");
    target.tv_dh_start = finder.castView(view, R.id.tv_dh_start, "field 'tv_dh_start'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dh_end, "field 'tv_dh_end' and method 'onViewClicked'");
    target.tv_dh_end = finder.castView(view, R.id.tv_dh_end, "field 'tv_dh_end'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rz1, "field 'tv_rz1'");
    target.tv_rz1 = finder.castView(view, R.id.tv_rz1, "field 'tv_rz1'");
    view = finder.findRequiredView(source, R.id.tv_rz2, "field 'tv_rz2'");
    target.tv_rz2 = finder.castView(view, R.id.tv_rz2, "field 'tv_rz2'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    target.home_map_scaleView = finder.castView(view, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    view = finder.findRequiredView(source, R.id.tv_new_msg, "field 'tv_new_msg' and method 'onViewClicked'");
    target.tv_new_msg = finder.castView(view, R.id.tv_new_msg, "field 'tv_new_msg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // tv_red and tv_sj_ts are field-only bindings.
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tv_red'");
    target.tv_red = finder.castView(view, R.id.tv_red, "field 'tv_red'");
    view = finder.findRequiredView(source, R.id.tv_sj_ts, "field 'tv_sj_ts'");
    target.tv_sj_ts = finder.castView(view, R.id.tv_sj_ts, "field 'tv_sj_ts'");
    view = finder.findRequiredView(source, R.id.tv_fx, "field 'tv_fx' and method 'onViewClicked'");
    target.tv_fx = finder.castView(view, R.id.tv_fx, "field 'tv_fx'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are wired for clicks only. With no field, the view is never cast and
    // unbind has nothing to clear for it, but the id must still exist or bind throws.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_dw, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_title_chat, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jb, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so target holds no view references afterwards. The
   * listeners set in bind stay attached to their views, and the four click-only views need no
   * clearing.
   */
  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.ib_refresh = null;
    target.tv_md = null;
    target.ll_jiangli = null;
    target.ll_order = null;
    target.iv_phone = null;
    target.tv_qd = null;
    target.tv_price = null;
    target.tv_blue = null;
    target.tv_lvse = null;
    target.tv_qx = null;
    target.tv_ts = null;
    target.tv_juli = null;
    target.rl_user = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_bs1 = null;
    target.tv_bs2 = null;
    target.tv_bs3 = null;
    target.tv_bs4 = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_dh_start = null;
    target.tv_dh_end = null;
    target.tv_rz1 = null;
    target.tv_rz2 = null;
    target.tv_status = null;
    target.tv_count = null;
    target.iv_avatar = null;
    target.home_map_scaleView = null;
    target.tv_new_msg = null;
    target.tv_red = null;
    target.tv_sj_ts = null;
    target.tv_fx = null;
  }
}
