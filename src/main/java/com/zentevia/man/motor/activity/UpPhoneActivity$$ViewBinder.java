/*
 * Connects UpPhoneActivity's layout views to its fields and sends taps to its one onViewClicked
 * handler. bind looks up each id in source with findRequiredView and casts it to the field's type.
 * For tv_yzm, iv_back and btn_ok it also attaches a DebouncingOnClickListener that passes the
 * tapped view on. unbind then nulls the five fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class UpPhoneActivity$$ViewBinder<T extends UpPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    // tv_yzm is both kept in a field and made clickable, so one View reference gets the cast and
    // the listener, and the description string names both uses for any lookup error.
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onViewClicked'");
    target.tv_yzm = finder.castView(view, R.id.tv_yzm, "field 'tv_yzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et1, "field 'et1'");
    target.et1 = finder.castView(view, R.id.et1, "field 'et1'");
    view = finder.findRequiredView(source, R.id.et2, "field 'et2'");
    target.et2 = finder.castView(view, R.id.et2, "field 'et2'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // iv_back and btn_ok get only a listener and no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.tv_yzm = null;
    target.et1 = null;
    target.et2 = null;
    target.et_code = null;
  }
}
