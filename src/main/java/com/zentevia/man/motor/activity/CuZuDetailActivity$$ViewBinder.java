/*
 * Connects a CuZuDetailActivity to the views of its layout. bind looks up each view by its R.id in
 * the given source, casts it to the type of the matching activity field and stores it there. For
 * fifteen views it also attaches a click listener that forwards to the activity's single
 * onViewClicked. unbind later sets the forty-six stored fields back to null. bind must run after
 * the layout exists in source, because every lookup is required and fails otherwise; the fields
 * read null before bind and after unbind.
 */
package com.zentevia.man.motor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets one binder serve CuZuDetailActivity or any subclass. The field writes
 * and onViewClicked calls resolve against the members declared on CuZuDetailActivity, and this
 * class keeps no state of its own.
 */
public class CuZuDetailActivity$$ViewBinder<T extends CuZuDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view afterwards does not change which object a click reaches.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text becomes part of
    // that error to name the failing field. castView then checks the view against the field's
    // declared type, which it infers from the assignment.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.ll_no_ly, "field 'll_no_ly'");
    target.ll_no_ly = finder.castView(view, R.id.ll_no_ly, "field 'll_no_ly'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // When a view is both a field and a click source, the description names both uses, so a
    // missing view reports each of them.
    view = finder.findRequiredView(source, R.id.tv_ty, "field 'tv_ty' and method 'onViewClicked'");
    target.tv_ty = finder.castView(view, R.id.tv_ty, "field 'tv_ty'");
    // Every click listener here is a DebouncingOnClickListener. The library keeps one shared
    // enabled flag, so after a click on any of these views, further clicks on all of them are
    // ignored until the main thread re-enables the flag. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same method and pass only the clicked view. onViewClicked
        // can therefore tell the sources apart only through p0, for example by its id, so a new
        // clickable view needs its own handling there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sj, "field 'iv_sj'");
    target.iv_sj = finder.castView(view, R.id.iv_sj, "field 'iv_sj'");
    view = finder.findRequiredView(source, R.id.iv_dizhi, "field 'iv_dizhi' and method 'onViewClicked'");
    target.iv_dizhi = finder.castView(view, R.id.iv_dizhi, "field 'iv_dizhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_car_sn, "field 'tv_car_sn'");
    target.tv_car_sn = finder.castView(view, R.id.tv_car_sn, "field 'tv_car_sn'");
    view = finder.findRequiredView(source, R.id.tv_time_see, "field 'tv_time_see'");
    target.tv_time_see = finder.castView(view, R.id.tv_time_see, "field 'tv_time_see'");
    view = finder.findRequiredView(source, R.id.tv_juli, "field 'tv_juli'");
    target.tv_juli = finder.castView(view, R.id.tv_juli, "field 'tv_juli'");
    view = finder.findRequiredView(source, R.id.tv_liulan, "field 'tv_liulan'");
    target.tv_liulan = finder.castView(view, R.id.tv_liulan, "field 'tv_liulan'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_ly_title, "field 'tv_ly_title'");
    target.tv_ly_title = finder.castView(view, R.id.tv_ly_title, "field 'tv_ly_title'");
    view = finder.findRequiredView(source, R.id.tv_yajin, "field 'tv_yajin'");
    target.tv_yajin = finder.castView(view, R.id.tv_yajin, "field 'tv_yajin'");
    view = finder.findRequiredView(source, R.id.tv_zhuyi, "field 'tv_zhuyi'");
    target.tv_zhuyi = finder.castView(view, R.id.tv_zhuyi, "field 'tv_zhuyi'");
    view = finder.findRequiredView(source, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
    target.tv_jtweizhi = finder.castView(view, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
    view = finder.findRequiredView(source, R.id.tv_wyz, "field 'tv_wyz' and method 'onViewClicked'");
    target.tv_wyz = finder.castView(view, R.id.tv_wyz, "field 'tv_wyz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lx, "field 'tv_lx' and method 'onViewClicked'");
    target.tv_lx = finder.castView(view, R.id.tv_lx, "field 'tv_lx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.rl_top_pic, "field 'rl_top_pic'");
    target.rl_top_pic = finder.castView(view, R.id.rl_top_pic, "field 'rl_top_pic'");
    view = finder.findRequiredView(source, R.id.iv_dz, "field 'iv_dz'");
    target.iv_dz = finder.castView(view, R.id.iv_dz, "field 'iv_dz'");
    view = finder.findRequiredView(source, R.id.iv_sc, "field 'iv_sc'");
    target.iv_sc = finder.castView(view, R.id.iv_sc, "field 'iv_sc'");
    view = finder.findRequiredView(source, R.id.ll_dz, "field 'll_dz'");
    target.ll_dz = finder.castView(view, R.id.ll_dz, "field 'll_dz'");
    view = finder.findRequiredView(source, R.id.ll_sc, "field 'll_sc'");
    target.ll_sc = finder.castView(view, R.id.ll_sc, "field 'll_sc'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    // The listener goes on the same view object that was just cast and stored, so the field and
    // the click source are one view, as with ll_pic below.
    view = finder.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
    target.ll_video = finder.castView(view, R.id.ll_video, "field 'll_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic' and method 'onViewClicked'");
    target.ll_pic = finder.castView(view, R.id.ll_pic, "field 'll_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.tv_pos, "field 'tv_pos'");
    target.tv_pos = finder.castView(view, R.id.tv_pos, "field 'tv_pos'");
    view = finder.findRequiredView(source, R.id.tv_jubao, "field 'tv_jubao' and method 'onViewClicked'");
    target.tv_jubao = finder.castView(view, R.id.tv_jubao, "field 'tv_jubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_xh, "field 'tv_car_xh'");
    target.tv_car_xh = finder.castView(view, R.id.tv_car_xh, "field 'tv_car_xh'");
    view = finder.findRequiredView(source, R.id.tv_pl, "field 'tv_pl'");
    target.tv_pl = finder.castView(view, R.id.tv_pl, "field 'tv_pl'");
    view = finder.findRequiredView(source, R.id.tv_km, "field 'tv_km'");
    target.tv_km = finder.castView(view, R.id.tv_km, "field 'tv_km'");
    view = finder.findRequiredView(source, R.id.tv_cl, "field 'tv_cl'");
    target.tv_cl = finder.castView(view, R.id.tv_cl, "field 'tv_cl'");
    view = finder.findRequiredView(source, R.id.tv_tp1, "field 'tv_tp1'");
    target.tv_tp1 = finder.castView(view, R.id.tv_tp1, "field 'tv_tp1'");
    view = finder.findRequiredView(source, R.id.tv_tp2, "field 'tv_tp2'");
    target.tv_tp2 = finder.castView(view, R.id.tv_tp2, "field 'tv_tp2'");
    view = finder.findRequiredView(source, R.id.tv_tp3, "field 'tv_tp3'");
    target.tv_tp3 = finder.castView(view, R.id.tv_tp3, "field 'tv_tp3'");
    view = finder.findRequiredView(source, R.id.tv_lyz, "field 'tv_lyz' and method 'onViewClicked'");
    target.tv_lyz = finder.castView(view, R.id.tv_lyz, "field 'tv_lyz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // banner, listView and frame_banner take their types from the activity's field declarations.
    // Changing a field's type there changes what castView checks here, with no edit needed on this
    // line.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frame_banner, "field 'frame_banner'");
    target.frame_banner = finder.castView(view, R.id.frame_banner, "field 'frame_banner'");
    // The remaining six views get only a listener and no field. The activity holds no reference to
    // them, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bx_url, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_liuyan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_liuyan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind undoes only the field assignments made in bind, so the activity drops its view
   * references. It leaves the listeners set in bind attached to their views.
   */
  @Override
  public void unbind(T target) {
    // The order of clearing does not matter, since each line only writes null. A field added to
    // bind needs a matching line here, or it keeps its view after unbind.
    target.mLayoutBase = null;
    target.tv_all_title = null;
    target.ll_no_ly = null;
    target.tv_name = null;
    target.tv_ty = null;
    target.tv_city = null;
    target.iv_avatar = null;
    target.iv_sj = null;
    target.iv_dizhi = null;
    target.tv_status = null;
    target.tv_price = null;
    target.tv_car_sn = null;
    target.tv_time_see = null;
    target.tv_juli = null;
    target.tv_liulan = null;
    target.tv_content = null;
    target.tv_ly_title = null;
    target.tv_yajin = null;
    target.tv_zhuyi = null;
    target.tv_jtweizhi = null;
    target.tv_wyz = null;
    target.tv_lx = null;
    target.tv_time = null;
    target.rl_top_pic = null;
    target.iv_dz = null;
    target.iv_sc = null;
    target.ll_dz = null;
    target.ll_sc = null;
    target.ll_all = null;
    target.ll_content = null;
    target.ll_video = null;
    target.ll_pic = null;
    target.tv_total = null;
    target.tv_pos = null;
    target.tv_jubao = null;
    target.tv_car_xh = null;
    target.tv_pl = null;
    target.tv_km = null;
    target.tv_cl = null;
    target.tv_tp1 = null;
    target.tv_tp2 = null;
    target.tv_tp3 = null;
    target.tv_lyz = null;
    target.banner = null;
    target.listView = null;
    // After this line all forty-six fields read null. Any later code on the activity must not
    // dereference them unless bind runs again.
    target.frame_banner = null;
  }
}
