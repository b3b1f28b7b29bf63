/*
 * Binds a FragmentKSfjOrder to its inflated layout. bind finds each required view by resource id
 * and casts it into the matching target field. It then attaches debounced click listeners to four
 * views, and all of them forward to target.onViewClicked. unbind nulls the same seven view fields
 * so the fragment stops holding views after teardown. bind must run once the layout exists,
 * because findRequiredView fails on any missing id.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class FragmentKSfjOrder$$ViewBinder<T extends FragmentKSfjOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type; the description string names
    // the field in the error raised if the id is absent or the type does not match.
    target.mLayoutBase = finder.castView(finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.re_no_net = finder.castView(finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'"), R.id.re_no_net, "field 're_no_net'");
    target.tv_1 = finder.castView(finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'"), R.id.tv_1, "field 'tv_1'");
    target.tv_2 = finder.castView(finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'"), R.id.tv_2, "field 'tv_2'");
    target.tv_3 = finder.castView(finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'"), R.id.tv_3, "field 'tv_3'");
    target.tv_no_order = finder.castView(finder.findRequiredView(source, R.id.tv_no_order, "field 'tv_no_order'"), R.id.tv_no_order, "field 'tv_no_order'");
    // The local view is reused for each click target, and the description names the handler method
    // for error messages.
    view = finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a burst of clicks on one view
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.mLayoutBase = null;
    target.listView = null;
    target.re_no_net = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_no_order = null;
  }
}
