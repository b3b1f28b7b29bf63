/*
 * Wires a MyMoneyActivity to its layout. bind fetches four required views by ID, casts them to
 * their field types (listView to MyListView) and assigns them. It then attaches debouncing click
 * listeners to iv_back, tv_cz and tv_tx, and all three forward to the single onViewClicked
 * handler. unbind nulls only the four fields; the listeners stay on their views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMoneyActivity$$ViewBinder<T extends MyMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup throws, naming the field, if the ID is missing from the layout or the view is of
    // another type. Mismatches therefore fail during bind.
    target.tv_all_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_yue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'"), R.id.tv_yue, "field 'tv_yue'");
    target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
    target.listView = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    View view;
    // The view local is reused for each clickable ID. All three IDs share onViewClicked, which
    // tells them apart by getId.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // DebouncingOnClickListener ignores further clicks in quick succession, so a double tap starts
    // the ChongZhiActivity or TixianActivity screen only once.
    view = (View) finder.findRequiredView(source, R.id.tv_cz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tx, "method 'onViewClicked'");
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
    // Only field references are cleared here. After unbind, refreshFail and refreshSuccess skip
    // their work because mLayoutBase is null.
    target.tv_all_title = null;
    target.tv_yue = null;
    target.mLayoutBase = null;
    target.listView = null;
  }
}
