/*
 * Binds CommentDetailActivity's layout views to its fields, routes their clicks to onViewClicked,
 * and releases the fields again. bind looks up each id in source and casts the view into the
 * matching target field. For the five clickable ids it also attaches a DebouncingOnClickListener
 * that passes the clicked view to onViewClicked, so one handler serves them all and branches on
 * the view id. unbind nulls the ten view fields that bind filled.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // missing from source, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    // A DebouncingOnClickListener drops taps that arrive before the previous click has been
    // handled, so quick repeated taps on these views reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dz, "field 'iv_dz' and method 'onViewClicked'");
    target.iv_dz = finder.castView(view, R.id.iv_dz, "field 'iv_dz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_z_num, "field 'tv_z_num'");
    target.tv_z_num = finder.castView(view, R.id.tv_z_num, "field 'tv_z_num'");
    view = finder.findRequiredView(source, R.id.tv_cz, "field 'tv_cz'");
    target.tv_cz = finder.castView(view, R.id.tv_cz, "field 'tv_cz'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // iv_back and ll_ly have no fields on the activity; they are looked up only to attach the
    // shared click handler.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ly, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared. The click listeners stay on the views, and each one still
    // holds the final target captured in bind.
    target.mLayoutBase = null;
    target.iv_avatar = null;
    target.iv_dz = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_z_num = null;
    target.tv_cz = null;
    target.tv_del = null;
    target.listView = null;
  }
}
