/*
 * Connects MsgListActivity to its layout. bind finds the title, no-network panel, refresh layout
 * and list view by id, casts each to its field type and stores it on the target. It then routes
 * back and retry clicks to onViewClicked, and unbind clears the four fields.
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

public class MsgListActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.MsgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.<TextView>castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.<RelativeLayout>castView(view, R.id.re_no_net, "field 're_no_net'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    // mLayoutBase is cast to SmartRefreshLayout, so if this id belongs to a view of another type,
    // binding fails here rather than later.
    target.mLayoutBase = finder.<SmartRefreshLayout>castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both click views forward to the same target method through DebouncingOnClickListener. They
    // are not stored as fields, so unbind leaves them alone.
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
    target.tv_all_title = null;
    target.re_no_net = null;
    target.mLayoutBase = null;
    target.listView = null;
  }
}
