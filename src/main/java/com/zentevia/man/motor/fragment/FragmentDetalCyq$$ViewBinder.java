/*
 * Binds a FragmentDetalCyq's post list, empty-state tip and refresh layout to the views with ids
 * rv_all, tv_tip and mLayoutBase. Unbind nulls the same three fields, so no released view stays
 * referenced.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentDetalCyq$$ViewBinder<T extends FragmentDetalCyq> implements ButterKnife.ViewBinder<T> {

	@Override
	public void unbind(T target) {
		target.rv_all = null;
		target.tv_tip = null;
		target.mLayoutBase = null;
	}

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// Each lookup is required: a layout without the id fails here, naming the field, rather
		// than leaving a null for the fragment to hit later.
		target.rv_all = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'"), R.id.rv_all, "field 'rv_all'");
		target.tv_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'");
		target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
	}

}
