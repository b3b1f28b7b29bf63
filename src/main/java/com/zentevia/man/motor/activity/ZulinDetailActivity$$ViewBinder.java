/*
 * Wires ZulinDetailActivity's views to its fields and its click handler. bind resolves each view
 * in source by id and casts it into the target field. Five views also get a debouncing listener
 * that forwards the click to onViewClicked; four of them are stored fields, and the back button
 * has only the listener. unbind nulls all seventeen stored fields but leaves the listeners on the
 * views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class ZulinDetailActivity$$ViewBinder<T extends ZulinDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the quoted description when the id is absent from
    // the layout or names a view of another type. A mismatch therefore shows up during bind rather
    // than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    // iv_avatar is both stored and clickable, so one lookup serves the field cast and the
    // listener, and its description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    // Each listener is a separate DebouncingOnClickListener, but all of them call the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_dizhi follows the same field-plus-listener pattern as the avatar.
    view = finder.findRequiredView(source, R.id.iv_dizhi, "field 'iv_dizhi' and method 'onViewClicked'");
    target.iv_dizhi = finder.castView(view, R.id.iv_dizhi, "field 'iv_dizhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from tv_name through tv_days are display-only fields with no listener.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_time_see, "field 'tv_time_see'");
    target.tv_time_see = finder.castView(view, R.id.tv_time_see, "field 'tv_time_see'");
    view = finder.findRequiredView(source, R.id.tv_juli, "field 'tv_juli'");
    target.tv_juli = finder.castView(view, R.id.tv_juli, "field 'tv_juli'");
    view = finder.findRequiredView(source, R.id.tv_liulan, "field 'tv_liulan'");
    target.tv_liulan = finder.castView(view, R.id.tv_liulan, "field 'tv_liulan'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tv_car_info'");
    target.tv_car_info = finder.castView(view, R.id.tv_car_info, "field 'tv_car_info'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
    target.tv_jtweizhi = finder.castView(view, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_yajin, "field 'tv_yajin'");
    target.tv_yajin = finder.castView(view, R.id.tv_yajin, "field 'tv_yajin'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tv_days'");
    target.tv_days = finder.castView(view, R.id.tv_days, "field 'tv_days'");
    // tv_jubao and btn_lx are stored so the activity can hide or restyle them, and both are also
    // clickable.
    view = finder.findRequiredView(source, R.id.tv_jubao, "field 'tv_jubao' and method 'onViewClicked'");
    target.tv_jubao = finder.castView(view, R.id.tv_jubao, "field 'tv_jubao'");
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
    // The back button needs no field, so only the listener is attached and unbind skips it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the references to the views, so any code that reads them after unbind
   * sees null.
   */
  @Override
  public void unbind(T target) {
    target.tv_all_title = null;
    target.iv_avatar = null;
    target.iv_dizhi = null;
    target.tv_name = null;
    target.tv_city = null;
    target.tv_time = null;
    target.tv_time_see = null;
    target.tv_juli = null;
    target.tv_liulan = null;
    target.tv_car_info = null;
    target.tv_content = null;
    target.tv_jtweizhi = null;
    target.tv_price = null;
    target.tv_yajin = null;
    target.tv_days = null;
    target.tv_jubao = null;
    target.btn_lx = null;
  }
}
