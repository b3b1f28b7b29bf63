/*
 * Binds the order-list fragment's views and click handlers. bind looks up eight required views by
 * id, casts them into the fragment's fields, and routes clicks on five more views to a single
 * onViewClicked method through debouncing listeners. unbind clears those eight fields again.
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

/**
 * The type parameter lets the same binder fill the fields of FragmentMDfjOrder or of any subclass
 * of it.
 */
public class FragmentMDfjOrder$$ViewBinder<T extends FragmentMDfjOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when no view with that id
    // exists in source, so a layout missing any of these ids fails at bind time.
    target.mLayoutBase = finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.re_no_net = finder.castView((View) finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'"), R.id.re_no_net, "field 're_no_net'");
    target.tv_1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'"), R.id.tv_1, "field 'tv_1'");
    target.tv_2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'"), R.id.tv_2, "field 'tv_2'");
    target.tv_3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'"), R.id.tv_3, "field 'tv_3'");
    target.tv_4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'"), R.id.tv_4, "field 'tv_4'");
    target.tv_no_order = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_order, "field 'tv_no_order'"), R.id.tv_no_order, "field 'tv_no_order'");
    // The local view is reused for the five clickable views; they get a listener but are not kept
    // in any field.
    view = (View) finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which tells the views apart by v.getId().
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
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
    target.tv_4 = null;
    target.tv_no_order = null;
  }
}
