/*
 * Binds the views of JiaoCheActivity for ButterKnife. bind looks up each required view in source,
 * casts it into the matching target field, and gives btn_ok and iv_back click listeners that
 * forward to onViewClicked. unbind clears the fields again.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class JiaoCheActivity$$ViewBinder<T extends JiaoCheActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
		target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
		view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
		target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
		view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'");
		target.tv_tip1 = finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'");
		view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2'");
		target.tv_tip2 = finder.castView(view, R.id.tv_tip2, "field 'tv_tip2'");
		view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
		target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
		// The listener is attached to the same view object found for btn_ok, before view is
		// reassigned to the next lookup. DebouncingOnClickListener drops rapid repeat taps before
		// they reach onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_tip3, "field 'tv_tip3'");
		target.tv_tip3 = finder.castView(view, R.id.tv_tip3, "field 'tv_tip3'");
		view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
		target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
		// iv_back is looked up only to attach the click listener, so no field is set for it and
		// unbind has nothing to clear.
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the seven fields are nulled. The click listeners stay on their views.
		target.tv_all_title = null;
		target.et_code = null;
		target.tv_tip1 = null;
		target.tv_tip2 = null;
		target.btn_ok = null;
		target.tv_tip3 = null;
		target.tv_code = null;
	}
}
