/*
 * Fills TixianActivity's bound fields from the layout and routes three clickable views (tv_yzm,
 * iv_back and btn_ok) to its single onViewClicked handler through DebouncingOnClickListener. Each
 * lookup goes through findRequiredView, whose description string names the field or method being
 * bound. unbind only nulls the nine view fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class TixianActivity$$ViewBinder<T extends TixianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_all_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
    View view;
    // tv_yzm is both a field and a click target, so the found view is kept in view and used for
    // both the cast and the listener instead of being looked up twice.
    view = (View) finder.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onViewClicked'");
    target.tv_yzm = finder.castView(view, R.id.tv_yzm, "field 'tv_yzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_zfb_zh = finder.castView((View) finder.findRequiredView(source, R.id.et_zfb_zh, "field 'et_zfb_zh'"), R.id.et_zfb_zh, "field 'et_zfb_zh'");
    target.et_zfb_zh_2 = finder.castView((View) finder.findRequiredView(source, R.id.et_zfb_zh_2, "field 'et_zfb_zh_2'"), R.id.et_zfb_zh_2, "field 'et_zfb_zh_2'");
    target.et_zfb_xm = finder.castView((View) finder.findRequiredView(source, R.id.et_zfb_xm, "field 'et_zfb_xm'"), R.id.et_zfb_xm, "field 'et_zfb_xm'");
    target.et_amount = finder.castView((View) finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'"), R.id.et_amount, "field 'et_amount'");
    target.tv_amount = finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'"), R.id.tv_amount, "field 'tv_amount'");
    target.et_code = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
    target.tv_bd_phone = finder.castView((View) finder.findRequiredView(source, R.id.tv_bd_phone, "field 'tv_bd_phone'"), R.id.tv_bd_phone, "field 'tv_bd_phone'");
    // iv_back and btn_ok have no field on the activity; they are looked up only to attach the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.tv_all_title = null;
    target.tv_yzm = null;
    target.et_zfb_zh = null;
    target.et_zfb_zh_2 = null;
    target.et_zfb_xm = null;
    target.et_amount = null;
    target.tv_amount = null;
    target.et_code = null;
    target.tv_bd_phone = null;
  }
}
