/*
 * Connects VipActivity's view fields to the views in its layout and sends clicks on six of those
 * views to the activity's one onViewClicked handler. bind looks up each id through the ButterKnife
 * Finder, which throws when a required view is absent, casts the view to the field's type, and
 * attaches a DebouncingOnClickListener where a click handler is wanted. unbind clears the twelve
 * fields again. bind must run before the activity reads any of these fields, because until then
 * they are null.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup, and each block reassigns it first, so each
    // listener goes onto the view that was just found.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = (TextView) finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = (View) finder.findRequiredView(source, R.id.rl_avatar, "field 'rl_avatar'");
    target.rl_avatar = (RelativeLayout) finder.castView(view, R.id.rl_avatar, "field 'rl_avatar'");
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_type, "field 'tv_vip_type'");
    target.tv_vip_type = (TextView) finder.castView(view, R.id.tv_vip_type, "field 'tv_vip_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // ll_1 is both stored in a field and made clickable, so the description names both uses and a
    // missing-view error says what needed it.
    view = (View) finder.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onViewClicked'");
    target.ll_1 = (LinearLayout) finder.castView(view, R.id.ll_1, "field 'll_1'");
    // The debouncing listener ignores a tap that follows another debounced tap too closely, so a
    // quick double tap does not run onViewClicked twice; target is final so the anonymous class
    // can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onViewClicked'");
    target.ll_2 = (LinearLayout) finder.castView(view, R.id.ll_2, "field 'll_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'onViewClicked'");
    target.ll_3 = (LinearLayout) finder.castView(view, R.id.ll_3, "field 'll_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_card, "field 'll_card'");
    target.ll_card = (LinearLayout) finder.castView(view, R.id.ll_card, "field 'll_card'");
    // btn_ok is bound like the tiles, and its click reaches the same handler, which tells the
    // views apart by id.
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = (Button) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = (SmartRefreshLayout) finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    // iv_back and ll_xy only get click listeners and no field, so unbind has nothing to clear for
    // them.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_xy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_all_title = null;
    target.rl_avatar = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_vip_type = null;
    target.tv_time = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_card = null;
    target.btn_ok = null;
    target.mLayoutBase = null;
  }
}
