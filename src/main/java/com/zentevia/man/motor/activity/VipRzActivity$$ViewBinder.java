/*
 * Wires the certification screen's views to its activity through ButterKnife. Each required id is
 * looked up in the source and cast into a matching field on the target, and three clickable ids
 * are routed to one shared click method. unbind clears those field references again; the click
 * listeners stay attached to their views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class VipRzActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.VipRzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable, reused for every lookup below.
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    // castView then converts the view to the declared type of the target field, so a layout
    // element of the wrong type also stops binding here.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.et_zfb, "field 'et_zfb'");
    target.et_zfb = finder.castView(view, R.id.et_zfb, "field 'et_zfb'");
    view = finder.findRequiredView(source, R.id.et_zmf, "field 'et_zmf'");
    target.et_zmf = finder.castView(view, R.id.et_zmf, "field 'et_zmf'");
    view = finder.findRequiredView(source, R.id.et_name1, "field 'et_name1'");
    target.et_name1 = finder.castView(view, R.id.et_name1, "field 'et_name1'");
    view = finder.findRequiredView(source, R.id.et_name2, "field 'et_name2'");
    target.et_name2 = finder.castView(view, R.id.et_name2, "field 'et_name2'");
    view = finder.findRequiredView(source, R.id.et_name3, "field 'et_name3'");
    target.et_name3 = finder.castView(view, R.id.et_name3, "field 'et_name3'");
    view = finder.findRequiredView(source, R.id.et_phone1, "field 'et_phone1'");
    target.et_phone1 = finder.castView(view, R.id.et_phone1, "field 'et_phone1'");
    view = finder.findRequiredView(source, R.id.et_phone2, "field 'et_phone2'");
    target.et_phone2 = finder.castView(view, R.id.et_phone2, "field 'et_phone2'");
    view = finder.findRequiredView(source, R.id.et_phone3, "field 'et_phone3'");
    target.et_phone3 = finder.castView(view, R.id.et_phone3, "field 'et_phone3'");
    view = finder.findRequiredView(source, R.id.et_gx1, "field 'et_gx1'");
    target.et_gx1 = finder.castView(view, R.id.et_gx1, "field 'et_gx1'");
    view = finder.findRequiredView(source, R.id.et_gx2, "field 'et_gx2'");
    target.et_gx2 = finder.castView(view, R.id.et_gx2, "field 'et_gx2'");
    view = finder.findRequiredView(source, R.id.et_gx3, "field 'et_gx3'");
    target.et_gx3 = finder.castView(view, R.id.et_gx3, "field 'et_gx3'");
    // These three ids are not stored as fields; each gets its own listener, and all three forward
    // to the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, in the same set that bind assigned.
    target.tv_all_title = null;
    target.et_zfb = null;
    target.et_zmf = null;
    target.et_name1 = null;
    target.et_name2 = null;
    target.et_name3 = null;
    target.et_phone1 = null;
    target.et_phone2 = null;
    target.et_phone3 = null;
    target.et_gx1 = null;
    target.et_gx2 = null;
    target.et_gx3 = null;
  }
}
