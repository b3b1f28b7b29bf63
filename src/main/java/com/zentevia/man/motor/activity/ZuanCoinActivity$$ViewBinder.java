/*
 * Binds the coin-earning screen's views to its activity with ButterKnife. It fills seven view
 * fields, including two lists and a refresh container, and points three clickable ids at one click
 * method. unbind nulls those same seven fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class ZuanCoinActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.ZuanCoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails binding with the quoted description, and castView must fit the field's
    // declared type, for example the refresh layout field.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tv_coin'");
    target.tv_coin = finder.castView(view, R.id.tv_coin, "field 'tv_coin'");
    view = finder.findRequiredView(source, R.id.tv_today_coin, "field 'tv_today_coin'");
    target.tv_today_coin = finder.castView(view, R.id.tv_today_coin, "field 'tv_today_coin'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.list_view_days, "field 'list_view_days'");
    target.list_view_days = finder.castView(view, R.id.list_view_days, "field 'list_view_days'");
    view = finder.findRequiredView(source, R.id.list_view_news, "field 'list_view_news'");
    target.list_view_news = finder.castView(view, R.id.list_view_news, "field 'list_view_news'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    // The back button, the tip text and the coin area are not kept as fields. Their debounced
    // clicks all go to onViewClicked, which switches on the view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_coin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are released; the listeners set in bind remain on the views.
    target.tv_all_title = null;
    target.tv_coin = null;
    target.tv_today_coin = null;
    target.iv_avatar = null;
    target.list_view_days = null;
    target.list_view_news = null;
    target.mLayoutBase = null;
  }
}
