/*
 * Wires a CarSearchActivity's layout to its fields and its click handler. bind looks up each
 * required view by id, casts it into the matching target field, and hangs debounced click
 * listeners on the cancel and delete views that forward to onViewClicked. unbind nulls the six
 * field references, so the activity holds no views after teardown; it leaves the click listeners
 * set by bind in place.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class CarSearchActivity$$ViewBinder<T extends CarSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Butter Knife's findRequiredView throws when an id is absent from the source layout, so each of
   * these ids must exist in the inflated layout; the quoted text only labels the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.rv_ls, "field 'rv_ls'");
    target.rv_ls = finder.castView(view, R.id.rv_ls, "field 'rv_ls'");
    view = finder.findRequiredView(source, R.id.rv_hot, "field 'rv_hot'");
    target.rv_hot = finder.castView(view, R.id.rv_hot, "field 'rv_hot'");
    view = finder.findRequiredView(source, R.id.rv_result, "field 'rv_result'");
    target.rv_result = finder.castView(view, R.id.rv_result, "field 'rv_result'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.ll_ls, "field 'll_ls'");
    target.ll_ls = finder.castView(view, R.id.ll_ls, "field 'll_ls'");
    view = finder.findRequiredView(source, R.id.tv_qx, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.et_search = null;
    target.rv_ls = null;
    target.rv_hot = null;
    target.rv_result = null;
    target.ll_top = null;
    target.ll_ls = null;
  }
}
