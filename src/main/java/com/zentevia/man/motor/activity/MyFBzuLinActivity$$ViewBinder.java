/*
 * Wires a MyFBzuLinActivity to its layout. bind looks up five required views by ID, casts each one
 * to its declared widget type and stores it in the activity's fields. It then sends back-button
 * clicks to onViewClicked through a debouncing listener. unbind clears the five view fields again,
 * and the click listener stays on the view.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFBzuLinActivity$$ViewBinder<T extends MyFBzuLinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the field, when the ID is absent from the layout, and
    // castView does the same when the view has another type. A layout mismatch therefore fails
    // during bind rather than as a later null.
    target.tv_all_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_no_data = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
    target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.re_no_net = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'"), R.id.re_no_net, "field 're_no_net'");
    View view;
    // The back button has no field, so only its listener is attached. The listener forwards the
    // clicked view so that onViewClicked can switch on its ID.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. After this, refreshFail and refreshSuccess see a null
    // mLayoutBase and do nothing.
    target.tv_all_title = null;
    target.tv_no_data = null;
    target.mLayoutBase = null;
    target.listView = null;
    target.re_no_net = null;
  }
}
