/*
 * Connects CommentDetailActivity_diandong to its layout. bind looks up each view by id in source
 * through the Finder, casts it and stores it in the matching field of target, and attaches click
 * listeners that all forward to target.onViewClicked. unbind clears the same ten view fields so
 * the activity stops holding those views, and it leaves the click listeners on the views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentDetailActivity_diandong$$ViewBinder<T extends com.zentevia.man.motor.activity.CommentDetailActivity_diandong> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup uses findRequiredView, so an absent id makes bind fail rather than leave a null
    // field. The quoted text names the field or method in that failure message.
    target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
    View view;
    // One lookup serves both the field and the click listener, which is why its description names
    // both.
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    // The click reaches doClick and is passed straight to the target. onViewClicked then tells
    // views apart by id, so all five listeners can share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_dz, "field 'iv_dz' and method 'onViewClicked'");
    target.iv_dz = (ImageView) finder.castView(view, R.id.iv_dz, "field 'iv_dz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.tv_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    target.tv_z_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_z_num, "field 'tv_z_num'"), R.id.tv_z_num, "field 'tv_z_num'");
    target.tv_cz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cz, "field 'tv_cz'"), R.id.tv_cz, "field 'tv_cz'");
    view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
    target.tv_del = (TextView) finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    // iv_back and ll_ly get a listener but no field, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_ly, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields that bind assigns. Calling it before bind just writes nulls.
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
