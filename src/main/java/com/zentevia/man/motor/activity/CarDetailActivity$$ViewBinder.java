/*
 * Connects a layout to a CarDetailActivity instance through ButterKnife's Finder. bind looks up
 * each view id in source, casts it, and stores it in the matching field of target. Five of the
 * views also get a debounced click listener that forwards to target.onViewClicked. unbind clears
 * the eight view fields again.
 */
package com.zentevia.man.motor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.zentevia.man.motor.R;

public class CarDetailActivity$$ViewBinder<T extends CarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when source has no view with this id, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tb_tab, "field 'tb_tab'");
    target.tb_tab = finder.castView(view, R.id.tb_tab, "field 'tb_tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_pic_count, "field 'tv_pic_count'");
    target.tv_pic_count = finder.castView(view, R.id.tv_pic_count, "field 'tv_pic_count'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // iv_pic is both a field and a click target. The view is cast and stored before the listener
    // is attached, and before the local variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'onViewClicked'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    // DebouncingOnClickListener drops taps that follow one another too quickly, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fab, "field 'iv_fab' and method 'onViewClicked'");
    target.iv_fab = finder.castView(view, R.id.iv_fab, "field 'iv_fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back, iv_cspz and btn_pk only get a listener, because the activity keeps no field for
    // them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cspz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pk, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight fields assigned in bind are cleared; the click listeners stay attached to
    // their views.
    target.tb_tab = null;
    target.viewpager = null;
    target.tv_all_title = null;
    target.tv_price = null;
    target.tv_pic_count = null;
    target.tv_name = null;
    target.iv_pic = null;
    target.iv_fab = null;
  }
}
