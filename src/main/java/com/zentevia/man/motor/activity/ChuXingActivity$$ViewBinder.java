/*
 * Connects the views of a ChuXingActivity. bind finds the title, the tab row and its three labels,
 * the divider line and the pager by id, and stores each in the target. The back button and the
 * three tab rows get debounced click listeners that all call target.onViewClicked. unbind nulls
 * every stored field but leaves the listeners attached.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class ChuXingActivity$$ViewBinder<T extends ChuXingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        // One lookup serves both the rl_3 field and its listener, so the description string names
        // both uses in case the id is missing.
        view = finder.findRequiredView(source, R.id.rl_3, "field 'rl_3' and method 'onViewClicked'");
        target.rl_3 = finder.castView(view, R.id.rl_3, "field 'rl_3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
        // v_line is declared as a plain View, so it is stored without castView.
        target.v_line = view;
        view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
        target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
        target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
        target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
        // The pager's layout id is vp_fg while the field is named vp; the description string uses
        // the field name.
        view = finder.findRequiredView(source, R.id.vp_fg, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp_fg, "field 'vp'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_all_title = null;
        target.rl_3 = null;
        target.v_line = null;
        target.ll_top = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.vp = null;
    }
}
