/*
 * Connects an XgCarAdapter row holder to its views: bind looks up the required tv_name and iv_pic
 * views in the source and casts each into the matching holder field, and unbind sets both back to
 * null so the holder no longer refers to them.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class XgCarAdapter$ViewHolder$$ViewBinder<T extends XgCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.iv_pic = null;
  }
}
