/*
 * Connects MsgDetailActivity to its layout. bind looks up each required view by id in source,
 * casts it to the field's type and stores it on the target. It also routes clicks on the back and
 * retry views to the target's onViewClicked, and unbind later clears the stored fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class MsgDetailActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.MsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every id bound here must exist in the inflated content view.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.<TextView>castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.<TextView>castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.<TextView>castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.<RelativeLayout>castView(view, R.id.re_no_net, "field 're_no_net'");
    // The back and retry views are not kept as fields. Both forward to the same onViewClicked,
    // which tells them apart by id, and DebouncingOnClickListener filters rapid repeated clicks
    // before forwarding.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are nulled here; the click listeners set in bind stay on their
    // views.
    target.tv_all_title = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_content = null;
    target.re_no_net = null;
  }
}
