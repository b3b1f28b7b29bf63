/*
 * Binds MainActivity's layout views to its annotated fields and routes clicks on the four tab
 * containers to its onViewClicked. bind must run before the activity touches any bound field: it
 * looks up each view id in the source, casts it to the field's type and assigns it, then attaches
 * one click listener per container. unbind only nulls the ten view fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, and
    // the description string names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_fg1, "field 'tv_fg1'");
    // castView casts to the field's declared type through generic inference, so each id must
    // resolve to a TextView or ImageView as the field expects.
    target.tv_fg1 = finder.castView(view, R.id.tv_fg1, "field 'tv_fg1'");
    view = finder.findRequiredView(source, R.id.tv_fg2, "field 'tv_fg2'");
    target.tv_fg2 = finder.castView(view, R.id.tv_fg2, "field 'tv_fg2'");
    view = finder.findRequiredView(source, R.id.tv_fg3, "field 'tv_fg3'");
    target.tv_fg3 = finder.castView(view, R.id.tv_fg3, "field 'tv_fg3'");
    view = finder.findRequiredView(source, R.id.tv_fg4, "field 'tv_fg4'");
    target.tv_fg4 = finder.castView(view, R.id.tv_fg4, "field 'tv_fg4'");
    view = finder.findRequiredView(source, R.id.iv_fg1, "field 'iv_fg1'");
    target.iv_fg1 = finder.castView(view, R.id.iv_fg1, "field 'iv_fg1'");
    view = finder.findRequiredView(source, R.id.iv_fg2, "field 'iv_fg2'");
    target.iv_fg2 = finder.castView(view, R.id.iv_fg2, "field 'iv_fg2'");
    view = finder.findRequiredView(source, R.id.iv_fg3, "field 'iv_fg3'");
    target.iv_fg3 = finder.castView(view, R.id.iv_fg3, "field 'iv_fg3'");
    view = finder.findRequiredView(source, R.id.iv_fg4, "field 'iv_fg4'");
    target.iv_fg4 = finder.castView(view, R.id.iv_fg4, "field 'iv_fg4'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tv_red'");
    target.tv_red = finder.castView(view, R.id.tv_red, "field 'tv_red'");
    view = finder.findRequiredView(source, R.id.tv_red1, "field 'tv_red1'");
    target.tv_red1 = finder.castView(view, R.id.tv_red1, "field 'tv_red1'");
    // All four containers forward to the same onViewClicked, which tells them apart by view id;
    // the debouncing listener suppresses rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.ll_fg1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fg2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fg3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fg4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners attached in bind are not removed here, only the view fields are cleared.
    target.tv_fg1 = null;
    target.tv_fg2 = null;
    target.tv_fg3 = null;
    target.tv_fg4 = null;
    target.iv_fg1 = null;
    target.iv_fg2 = null;
    target.iv_fg3 = null;
    target.iv_fg4 = null;
    target.tv_red = null;
    target.tv_red1 = null;
  }
}
