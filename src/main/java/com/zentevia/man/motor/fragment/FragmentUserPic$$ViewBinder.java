/*
 * Binds the list and tip fields of FragmentUserPic by id and nulls them on unbind. Both views are
 * required in the layout.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;

public class FragmentUserPic$$ViewBinder<T extends FragmentUserPic> implements ButterKnife.ViewBinder<T> {

  /**
   * Finds each view by id and casts it to the field's type, naming the field in any error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rv_all = finder.castView((View) finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'"), R.id.rv_all, "field 'rv_all'");
    target.tv_tip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'");
  }

  /**
   * Drops both view references on unbind.
   */
  @Override public void unbind(T target) {
    target.rv_all = null;
    target.tv_tip = null;
  }
}
