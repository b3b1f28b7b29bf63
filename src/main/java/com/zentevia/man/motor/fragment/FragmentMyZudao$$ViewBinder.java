/*
 * Binds the four view fields of a FragmentMyZudao to views found by id in source, casting each one
 * to its field's type, and sends clicks on the retry button to the target's onViewClicked. bind
 * must run before the target uses those fields, and unbind sets the four fields back to null.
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

public class FragmentMyZudao$$ViewBinder<T extends FragmentMyZudao> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView use the description string in the failure message when the id
    // is missing or the view has a different type.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = (SmartRefreshLayout) finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = (TextView) finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = (RelativeLayout) finder.castView(view, R.id.re_no_net, "field 're_no_net'");
    view = finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLayoutBase = null;
    target.listView = null;
    target.tv_no_data = null;
    target.re_no_net = null;
  }
}
