/*
 * Binds a FragmentDetalCar's three WrapRecyclerView fields to the views with ids rv_all, rv_tag
 * and rv_xg in the given source. Unbind sets all three back to null, so the fragment stops
 * referring to released views.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;

public class FragmentDetalCar$$ViewBinder<T extends FragmentDetalCar> implements ButterKnife.ViewBinder<T> {

	@Override
	public void unbind(T target) {
		target.rv_all = null;
		target.rv_tag = null;
		target.rv_xg = null;
	}

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// findRequiredView fails with the quoted field name when the id is missing, and castView
		// then casts the found view to WrapRecyclerView.
		target.rv_all = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'"), R.id.rv_all, "field 'rv_all'");
		target.rv_tag = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'"), R.id.rv_tag, "field 'rv_tag'");
		target.rv_xg = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_xg, "field 'rv_xg'"), R.id.rv_xg, "field 'rv_xg'");
	}

}
