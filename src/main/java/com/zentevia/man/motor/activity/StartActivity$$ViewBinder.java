/*
 * Binds the container view into StartActivity.mContainer, failing through findRequiredView if the
 * layout lacks that id, and unbind sets the field back to null.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    target.mContainer = null;
  }
}
