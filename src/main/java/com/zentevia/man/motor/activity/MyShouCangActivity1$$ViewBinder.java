/*
 * Binds the saved-list screen's title, refresh layout, list, empty-state text and no-network panel
 * to their layout views. It also sends clicks on the back icon and the retry button to
 * onViewClicked. Every lookup uses findRequiredView, so a missing id makes bind fail with the
 * quoted field or method name. unbind clears the five view fields.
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

public class MyShouCangActivity1$$ViewBinder<T extends MyShouCangActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
    target.re_no_net = finder.castView(view, R.id.re_no_net, "field 're_no_net'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Both listeners debounce, so a rapid second tap on back or retry is dropped before it reaches
    // onViewClicked, where util.check filters again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Only the view fields are nulled. refreshFail and refreshSuccess in the activity check
    // mLayoutBase for null before using it.
    target.tv_all_title = null;
    target.mLayoutBase = null;
    target.listView = null;
    target.tv_no_data = null;
    target.re_no_net = null;
  }
}
