/*
 * Connects a ReleaseZulinActivity instance to its inflated layout. bind looks up each view by
 * resource id, casts it to the declared field type and stores it on the target, then wires four
 * clickable views to the target's onViewClicked. unbind later clears the stored fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class ReleaseZulinActivity$$ViewBinder<T extends ReleaseZulinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent from the source, so
    // every id listed here must exist in the layout. castView then checks the found view against
    // the field's declared type, reporting the same description on a mismatch.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_pinpai, "field 'tv_pinpai'");
    target.tv_pinpai = finder.castView(view, R.id.tv_pinpai, "field 'tv_pinpai'");
    view = finder.findRequiredView(source, R.id.et_pl, "field 'et_pl'");
    target.et_pl = finder.castView(view, R.id.et_pl, "field 'et_pl'");
    view = finder.findRequiredView(source, R.id.et_yq, "field 'et_yq'");
    target.et_yq = finder.castView(view, R.id.et_yq, "field 'et_yq'");
    view = finder.findRequiredView(source, R.id.et_yajin, "field 'et_yajin'");
    target.et_yajin = finder.castView(view, R.id.et_yajin, "field 'et_yajin'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.et_day, "field 'et_day'");
    target.et_day = finder.castView(view, R.id.et_day, "field 'et_day'");
    view = finder.findRequiredView(source, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
    target.tv_jtweizhi = finder.castView(view, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
    view = finder.findRequiredView(source, R.id.iv_loc, "field 'iv_loc'");
    target.iv_loc = finder.castView(view, R.id.iv_loc, "field 'iv_loc'");
    view = finder.findRequiredView(source, R.id.rl_map, "field 'rl_map'");
    target.rl_map = finder.castView(view, R.id.rl_map, "field 'rl_map'");
    // iv_back, ll_pinpai, v_map and btn_fb all route to the single onViewClicked, which tells them
    // apart by view id. DebouncingOnClickListener ignores clicks that arrive before its re-enable
    // runnable, posted to the main thread, has run, so a quick double tap yields one call.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pinpai, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_map, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fb, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the ten bound fields are nulled, so the activity stops holding its views. The click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_all_title = null;
    target.tv_pinpai = null;
    target.et_pl = null;
    target.et_yq = null;
    target.et_yajin = null;
    target.et_price = null;
    target.et_day = null;
    target.tv_jtweizhi = null;
    target.iv_loc = null;
    target.rl_map = null;
  }
}
