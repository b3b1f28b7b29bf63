/*
 * Binds a FragmentKSMyOrder's view fields and click handlers to its layout ids. bind finds each
 * required view through the Finder, casts it into the matching field, and gives three clickable
 * views a debounced listener that forwards to target.onViewClicked. unbind later sets the same
 * seven fields back to null, so the target no longer points at views of a torn-down layout.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentKSMyOrder$$ViewBinder<T extends FragmentKSMyOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is passed with each lookup so that a missing or wrongly typed view
    // can be reported against the field it was meant for.
    target.mLayoutBase = finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.re_no_net = finder.castView((View) finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'"), R.id.re_no_net, "field 're_no_net'");
    target.tv_1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'"), R.id.tv_1, "field 'tv_1'");
    target.tv_2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'"), R.id.tv_2, "field 'tv_2'");
    target.tv_no_order = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_order, "field 'tv_no_order'"), R.id.tv_no_order, "field 'tv_no_order'");
    target.ll_top = finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'll_top'"), R.id.ll_top, "field 'll_top'");
    // One local view variable is reused for all three lookups, and each listener captures only
    // target, so no click handler keeps a reference to it.
    view = (View) finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mLayoutBase = null;
    target.listView = null;
    target.re_no_net = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_no_order = null;
    target.ll_top = null;
  }
}
