/*
 * Wires the registration screen's views to RegActivity: each id is looked up in the source through
 * the Finder and cast into the matching activity field, and clicks on the code label, the back
 * icon and the register button all go to the single onViewClicked handler. unbind clears the same
 * view fields after use.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class RegActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.RegActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onViewClicked'");
    target.tv_yzm = finder.castView(view, R.id.tv_yzm, "field 'tv_yzm'");
    // The debouncing listener ignores repeat clicks that arrive before the pending click has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et1, "field 'et1'");
    target.et1 = finder.castView(view, R.id.et1, "field 'et1'");
    view = finder.findRequiredView(source, R.id.et2, "field 'et2'");
    target.et2 = finder.castView(view, R.id.et2, "field 'et2'");
    view = finder.findRequiredView(source, R.id.et3, "field 'et3'");
    target.et3 = finder.castView(view, R.id.et3, "field 'et3'");
    view = finder.findRequiredView(source, R.id.et4, "field 'et4'");
    target.et4 = finder.castView(view, R.id.et4, "field 'et4'");
    // The back icon and the register button only get click handling, so no field holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the six fields assigned in bind are nulled, so the activity stops referencing its views.
   * Click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.tv_yzm = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
  }
}
