/*
 * Connects VersionUpActivity's four display views to its fields and sends taps on iv_back and
 * btn_ok to onViewClicked through DebouncingOnClickListener. Each lookup uses findRequiredView and
 * then castView to the field's type. unbind nulls only the four fields, because the two clickable
 * views are not stored.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class VersionUpActivity$$ViewBinder<T extends VersionUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.iv_red, "field 'iv_red'");
    target.iv_red = finder.castView(view, R.id.iv_red, "field 'iv_red'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_is_new, "field 'tv_is_new'");
    target.tv_is_new = finder.castView(view, R.id.tv_is_new, "field 'tv_is_new'");
    // iv_back and btn_ok are looked up only to attach listeners. Both pass the tapped View on, so
    // onViewClicked can switch on its id.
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
    target.iv_red = null;
    target.tv_version = null;
    target.tv_is_new = null;
  }
}
