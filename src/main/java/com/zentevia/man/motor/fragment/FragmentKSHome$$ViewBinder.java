/*
 * Wires the layout of FragmentKSHome to its fields and its click handler, in the shape of a
 * ButterKnife ViewBinder. bind looks up each required view in source, casts it and stores it in
 * the matching field of the fragment, then attaches a debouncing listener to eight clickable ids.
 * Each of those listeners forwards to the single method onViewClicked, which tells the ids apart.
 * unbind clears only the view fields, so it must run after bind on the same target.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MapScaleView;
import com.zentevia.man.motor.myView.MarqueeTextView;

public class FragmentKSHome$$ViewBinder<T extends FragmentKSHome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // one of these ids; the text argument names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.<TextView>castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_start_info, "field 'tv_start_info'");
    target.tv_start_info = finder.<TextView>castView(view, R.id.tv_start_info, "field 'tv_start_info'");
    view = finder.findRequiredView(source, R.id.tv_end_info, "field 'tv_end_info'");
    target.tv_end_info = finder.<TextView>castView(view, R.id.tv_end_info, "field 'tv_end_info'");
    view = finder.findRequiredView(source, R.id.marqueeTv, "field 'marqueeTv'");
    target.marqueeTv = finder.<MarqueeTextView>castView(view, R.id.marqueeTv, "field 'marqueeTv'");
    view = finder.findRequiredView(source, R.id.ll_note, "field 'll_note'");
    target.ll_note = finder.<LinearLayout>castView(view, R.id.ll_note, "field 'll_note'");
    view = finder.findRequiredView(source, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    target.home_map_scaleView = finder.<MapScaleView>castView(view, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.<TextView>castView(view, R.id.tv_end, "field 'tv_end'");
    // All eight clickable ids share one handler, so adding a button here also needs a matching
    // case in onViewClicked; the debouncing base class filters quick repeat clicks before doClick
    // runs.
    view = finder.findRequiredView(source, R.id.ib_dw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_jia, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_jian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zxgd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_changyong1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_changyong2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven view fields are nulled; the click listeners stay attached to their views,
    // which go away together with the fragment's view hierarchy.
    target.tv_start = null;
    target.tv_start_info = null;
    target.tv_end_info = null;
    target.marqueeTv = null;
    target.ll_note = null;
    target.home_map_scaleView = null;
    target.tv_end = null;
  }
}
