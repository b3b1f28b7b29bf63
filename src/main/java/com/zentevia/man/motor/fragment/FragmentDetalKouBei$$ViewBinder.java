/*
 * Connects the ten view fields of FragmentDetalKouBei to the views of its inflated layout, and
 * later lets go of them. bind looks up each id in source and casts the view to the type of its
 * field before storing it in target. unbind sets the same ten fields back to null, so the fragment
 * must not touch them between unbind and the next bind.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class FragmentDetalKouBei$$ViewBinder<T extends FragmentDetalKouBei> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view and then casts and
    // assigns it, so a missing id or a view of the wrong type stops binding at that field with an
    // exception naming it.
    View view;
    view = finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'");
    target.rv_all = finder.castView(view, R.id.rv_all, "field 'rv_all'");
    view = finder.findRequiredView(source, R.id.tv_fs, "field 'tv_fs'");
    target.tv_fs = finder.castView(view, R.id.tv_fs, "field 'tv_fs'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.progress1, "field 'progress1'");
    target.progress1 = finder.castView(view, R.id.progress1, "field 'progress1'");
    view = finder.findRequiredView(source, R.id.progress2, "field 'progress2'");
    target.progress2 = finder.castView(view, R.id.progress2, "field 'progress2'");
    view = finder.findRequiredView(source, R.id.progress3, "field 'progress3'");
    target.progress3 = finder.castView(view, R.id.progress3, "field 'progress3'");
    view = finder.findRequiredView(source, R.id.progress4, "field 'progress4'");
    target.progress4 = finder.castView(view, R.id.progress4, "field 'progress4'");
    view = finder.findRequiredView(source, R.id.progress5, "field 'progress5'");
    target.progress5 = finder.castView(view, R.id.progress5, "field 'progress5'");
    view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
    target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the fragment's references to the old view tree.
    target.rv_all = null;
    target.tv_fs = null;
    target.tv_count = null;
    target.ratingbar = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progress3 = null;
    target.progress4 = null;
    target.progress5 = null;
    target.mLayoutBase = null;
  }
}
