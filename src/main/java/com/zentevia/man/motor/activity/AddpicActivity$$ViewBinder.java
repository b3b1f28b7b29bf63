/*
 * Binds AddpicActivity's title view and wires the back and tv_ok views to onViewClicked through
 * debouncing click listeners. Binding fails at once if any of the three ids is missing from the
 * layout.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class AddpicActivity$$ViewBinder<T extends AddpicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the title field is cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tv_all_title = null;
  }
}
