/*
 * Connects a CarsActivity instance to its inflated layout: bind looks up five views by id, casts
 * each to the type of the matching field and stores it, then attaches click listeners to four more
 * views that all forward to the single onViewClicked handler. unbind later clears the stored view
 * fields.
 */
package com.zentevia.man.motor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class CarsActivity$$ViewBinder<T extends CarsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string (here "field
    // 'tv_all_title'") if the id is absent from source, so every one of these ids must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    // The ViewPager field is named vp but is looked up under the id vp_fg.
    view = finder.findRequiredView(source, R.id.vp_fg, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_fg, "field 'vp'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Each listener is a DebouncingOnClickListener, so a rapid second tap is dropped before it
    // reaches onViewClicked; the handler tells the four views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.tv_all_title = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.vp = null;
  }
}
