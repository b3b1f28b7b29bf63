/*
 * Connects the fields of the favourites post fragment, a refresh layout, an empty-state text and a
 * WrapRecyclerView, to the views in its inflated layout, and sends retry-button taps to the
 * fragment's onViewClicked. Every lookup is required, so a missing id fails during bind.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentScMyq$$ViewBinder<T extends FragmentScMyq> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.recyclerView_myq, "field 'recyclerView_myq'");
    target.recyclerView_myq = finder.castView(view, R.id.recyclerView_myq, "field 'recyclerView_myq'");
    // Only a listener is attached to btn_agin; no field keeps the button.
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
    // The adapter and its data live on in the fragment; only the view references are dropped.
    target.mLayoutBase = null;
    target.tv_no_data = null;
    target.recyclerView_myq = null;
  }
}
