/*
 * Wires the views of CanSpzActivity's layout into its fields and routes clicks to it. bind looks
 * up each required view by id, casts it into the matching target field, and attaches debouncing
 * listeners that call onViewClicked. unbind clears the three fields again.
 */
package com.zentevia.man.motor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.zentevia.man.motor.R;

public class CanSpzActivity$$ViewBinder<T extends CanSpzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_tab, "field 'tb_tab'");
    target.tb_tab = (XTabLayout) finder.castView(view, R.id.tb_tab, "field 'tb_tab'");
    // The tv_jc view is both a field and a click source, so one lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_jc, "field 'tv_jc' and method 'onViewClicked'");
    target.tv_jc = (TextView) finder.castView(view, R.id.tv_jc, "field 'tv_jc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // iv_back gets only a click listener and no field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tb_tab = null;
    target.tv_jc = null;
    target.viewpager = null;
  }
}
