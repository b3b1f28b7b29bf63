/*
 * Binds the three view fields of FragmentUserCars from its layout by id and clears them again.
 * Each lookup is required, so a layout without one of these ids fails in bind.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentUserCars$$ViewBinder<T extends FragmentUserCars> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field is found by id and cast to its declared type. The quoted field name is passed along
   * for the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rv_all = finder.castView((View) finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'"), R.id.rv_all, "field 'rv_all'");
    target.tv_tip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'");
    target.mLayoutBase = finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
  }

  /**
   * Nulls the same three fields, so the fragment stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rv_all = null;
    target.tv_tip = null;
    target.mLayoutBase = null;
  }
}
