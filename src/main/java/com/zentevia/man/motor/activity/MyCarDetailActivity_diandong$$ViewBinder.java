/*
 * Connects each view field of MyCarDetailActivity_diandong to the view with the matching layout
 * id, and wires the clickable views to the activity's single onViewClicked handler. bind runs once
 * per target with a finder and a source to search. For each id it looks the view up, casts it to
 * the field's type and writes the field. Eight of the ids also get a click listener. unbind
 * reverses only the field writes, nulling all twenty-four fields so the activity stops referencing
 * those views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

/**
 * Generic over T, so the binder accepts the activity or any subclass of it. Fields are written
 * directly, which needs them to be non-private in the activity.
 */
public class MyCarDetailActivity_diandong$$ViewBinder<T extends MyCarDetailActivity_diandong> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view for each id in turn. The description string passed with each id goes
   * into the exception thrown when the view is missing or has the wrong type. A layout lacking any
   * of these ids therefore fails here rather than later at a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    // This id serves both a field and the click handler, so it is looked up once and the same view
    // receives the listener.
    view = finder.findRequiredView(source, R.id.iv_dizhi, "field 'iv_dizhi' and method 'onViewClicked'");
    target.iv_dizhi = finder.castView(view, R.id.iv_dizhi, "field 'iv_dizhi'");
    // Every click listener forwards the view to onViewClicked, which tells the buttons apart by
    // id. ButterKnife's debouncing listener drops any click, on any bound view, that arrives
    // before the main thread runs the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sj, "field 'iv_sj'");
    target.iv_sj = finder.castView(view, R.id.iv_sj, "field 'iv_sj'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_yajin, "field 'tv_yajin'");
    target.tv_yajin = finder.castView(view, R.id.tv_yajin, "field 'tv_yajin'");
    view = finder.findRequiredView(source, R.id.tv_zhuyi1, "field 'tv_zhuyi1'");
    target.tv_zhuyi1 = finder.castView(view, R.id.tv_zhuyi1, "field 'tv_zhuyi1'");
    view = finder.findRequiredView(source, R.id.tv_zhuyi2, "field 'tv_zhuyi2'");
    target.tv_zhuyi2 = finder.castView(view, R.id.tv_zhuyi2, "field 'tv_zhuyi2'");
    view = finder.findRequiredView(source, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
    target.tv_jtweizhi = finder.castView(view, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xj, "field 'tv_xj' and method 'onViewClicked'");
    target.tv_xj = finder.castView(view, R.id.tv_xj, "field 'tv_xj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fb, "field 'tv_fb' and method 'onViewClicked'");
    target.tv_fb = finder.castView(view, R.id.tv_fb, "field 'tv_fb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bj, "field 'tv_bj' and method 'onViewClicked'");
    target.tv_bj = finder.castView(view, R.id.tv_bj, "field 'tv_bj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'tv_car_num'");
    target.tv_car_num = finder.castView(view, R.id.tv_car_num, "field 'tv_car_num'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.rl_top_pic, "field 'rl_top_pic'");
    target.rl_top_pic = finder.castView(view, R.id.rl_top_pic, "field 'rl_top_pic'");
    view = finder.findRequiredView(source, R.id.tv_car_sn, "field 'tv_car_sn'");
    target.tv_car_sn = finder.castView(view, R.id.tv_car_sn, "field 'tv_car_sn'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
    target.ll_video = finder.castView(view, R.id.ll_video, "field 'll_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic' and method 'onViewClicked'");
    target.ll_pic = finder.castView(view, R.id.ll_pic, "field 'll_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.tv_pos, "field 'tv_pos'");
    target.tv_pos = finder.castView(view, R.id.tv_pos, "field 'tv_pos'");
    // iv_back only carries a click listener and no field is assigned, which is why unbind has no
    // line for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order. The click listeners are not removed
   * from the views and keep their reference to target.
   */
  @Override
  public void unbind(T target) {
    target.tv_all_title = null;
    target.iv_dizhi = null;
    target.iv_sj = null;
    target.tv_status = null;
    target.tv_price = null;
    target.tv_content = null;
    target.tv_yajin = null;
    target.tv_zhuyi1 = null;
    target.tv_zhuyi2 = null;
    target.tv_jtweizhi = null;
    target.tv_del = null;
    target.tv_xj = null;
    target.tv_fb = null;
    target.tv_bj = null;
    target.tv_car_num = null;
    target.tv_time = null;
    target.rl_top_pic = null;
    target.tv_car_sn = null;
    target.banner = null;
    target.ll_all = null;
    target.ll_video = null;
    target.ll_pic = null;
    target.tv_total = null;
    target.tv_pos = null;
  }
}
