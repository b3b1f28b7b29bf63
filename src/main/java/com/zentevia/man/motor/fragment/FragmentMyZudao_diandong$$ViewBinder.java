/*
 * Connects the fragment's views to its fields and its retry button to its click handler. bind
 * looks up each view by id in source, casts it and stores it in the field. unbind clears the same
 * four fields.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class FragmentMyZudao_diandong$$ViewBinder<T extends com.zentevia.man.motor.fragment.FragmentMyZudao_diandong> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.castView(view, R.id.re_no_net, "field 're_no_net'");
    // The retry button gets no field, only a listener. The debouncing listener filters out
    // near-simultaneous repeat clicks before it forwards to onViewClicked.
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
    // Only the four view fields are nulled; the retry button's listener stays attached.
    target.mLayoutBase = null;
    target.listView = null;
    target.tv_no_data = null;
    target.re_no_net = null;
  }
}
