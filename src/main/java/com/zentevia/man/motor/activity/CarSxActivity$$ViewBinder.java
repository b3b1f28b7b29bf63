/*
 * Binds CarSxActivity's annotated fields to the views in its layout, and sends taps on the back
 * button and the four filter tabs to its onViewClicked method. unbind clears those field
 * references again. bind must run once the layout is in place, because each lookup by id needs the
 * view to exist.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class CarSxActivity$$ViewBinder<T extends CarSxActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each field is found by id and then cast
        // to the field's declared type, and the quoted string names the member in any failure
        // message.
        View view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
        target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
        target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
        target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
        view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
        target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
        view = finder.findRequiredView(source, R.id.rv_all, "field 'rv_all'");
        target.rv_all = finder.castView(view, R.id.rv_all, "field 'rv_all'");
        view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
        target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
        // All five tap targets share one handler, which tells them apart by view id.
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
        // been handled, so a fast double tap does not fire twice.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the seven bound fields are nulled, so the activity stops holding its views. The click
     * listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tv_count = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.rv_all = null;
        target.mLayoutBase = null;
    }
}
