/*
 * Binds the overview fragment's five list fields to their views by id, looking each one up as a
 * required view and casting it to the field's type. unbind clears all five fields, so the views
 * are not held after unbinding.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;

public class FragmentGaiSu$$ViewBinder<T extends FragmentGaiSu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields are bound in order rv_1 to rv_5, and a missing id stops binding with an error naming
    // that field.
    view = finder.findRequiredView(source, R.id.rv_1, "field 'rv_1'");
    target.rv_1 = finder.castView(view, R.id.rv_1, "field 'rv_1'");
    view = finder.findRequiredView(source, R.id.rv_2, "field 'rv_2'");
    target.rv_2 = finder.castView(view, R.id.rv_2, "field 'rv_2'");
    view = finder.findRequiredView(source, R.id.rv_3, "field 'rv_3'");
    target.rv_3 = finder.castView(view, R.id.rv_3, "field 'rv_3'");
    view = finder.findRequiredView(source, R.id.rv_4, "field 'rv_4'");
    target.rv_4 = finder.castView(view, R.id.rv_4, "field 'rv_4'");
    view = finder.findRequiredView(source, R.id.rv_5, "field 'rv_5'");
    target.rv_5 = finder.castView(view, R.id.rv_5, "field 'rv_5'");
  }

  @Override
  public void unbind(T target) {
    target.rv_1 = null;
    target.rv_2 = null;
    target.rv_3 = null;
    target.rv_4 = null;
    target.rv_5 = null;
  }
}
