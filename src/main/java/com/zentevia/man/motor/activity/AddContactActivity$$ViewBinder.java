/*
 * Connects AddContactActivity to its layout for ButterKnife. bind looks up each required view in
 * source and casts it into the matching activity field. It sends clicks on the back and confirm
 * buttons to the one onViewClicked method, which tells them apart by view id. unbind clears the
 * four view fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class AddContactActivity$$ViewBinder<T extends AddContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent, so a layout that lacks any of these views fails
    // at bind time rather than later through a null field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_gx, "field 'et_gx'");
    target.et_gx = finder.castView(view, R.id.et_gx, "field 'et_gx'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Clicks pass through a debouncing listener, so rapid repeat taps are filtered out before they
    // reach onViewClicked.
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
  }

  @Override
  public void unbind(T target) {
    target.tv_all_title = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_gx = null;
  }
}
