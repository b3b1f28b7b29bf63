/*
 * Binds the four views of a MyAdsAdapter.ViewHolder. bind finds each required view by id in the
 * row and casts it into the matching field, and it fails with the field's name when the layout
 * lacks that id. unbind sets the same four fields back to null so the holder stops referring to
 * the row's views.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class MyAdsAdapter$ViewHolder$$ViewBinder<T extends MyAdsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ads, "field 'tv_ads'");
    target.tv_ads = finder.castView(view, R.id.tv_ads, "field 'tv_ads'");
    view = finder.findRequiredView(source, R.id.tv_xx_ads, "field 'tv_xx_ads'");
    target.tv_xx_ads = finder.castView(view, R.id.tv_xx_ads, "field 'tv_xx_ads'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del'");
    target.iv_del = finder.castView(view, R.id.iv_del, "field 'iv_del'");
  }

  @Override
  public void unbind(T target) {
    target.tv_ads = null;
    target.tv_xx_ads = null;
    target.tv_info = null;
    target.iv_del = null;
  }
}
