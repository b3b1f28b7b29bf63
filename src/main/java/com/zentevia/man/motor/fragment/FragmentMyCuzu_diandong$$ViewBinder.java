/*
 * Binds the fragment's view fields to views in the inflated layout and wires the retry button, as
 * ButterKnife expects of a generated ViewBinder. bind must run before the fragment touches those
 * fields, and unbind clears them.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMyCuzu_diandong$$ViewBinder<T extends FragmentMyCuzu_diandong> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source and puts the quoted field name in
    // the message. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.<SmartRefreshLayout>castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.<TextView>castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.<RelativeLayout>castView(view, R.id.re_no_net, "field 're_no_net'");
    // btn_agin is looked up but not stored. It only gets a debouncing listener that passes each
    // accepted click to onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared. The click listener set in bind stays on the button.
    target.mLayoutBase = null;
    target.listView = null;
    target.tv_no_data = null;
    target.re_no_net = null;
  }
}
