/*
 * Binds PasswordActivity's view fields from a layout source, wires up its click handlers, and
 * clears those fields again on unbind. bind looks up each view by resource id, casts it to the
 * field's declared type and stores it on the target. Five views (tv_bky, tv_yzm, tv_yzm2, btn_ok,
 * iv_back) get listeners that all forward to the single target.onViewClicked, which tells them
 * apart by view id. unbind only nulls the stored fields, so it has to mirror the list of fields
 * assigned in bind.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class PasswordActivity$$ViewBinder<T extends com.zentevia.man.motor.activity.PasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call fails when the id is not found in source; the quoted text
        // names the field or method that needed the view, for use in that error message.
        target.tv_all_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_bky, "field 'tv_bky' and method 'onViewClicked'");
        target.tv_bky = finder.castView(view, R.id.tv_bky, "field 'tv_bky'");
        // DebouncingOnClickListener is ButterKnife's listener that drops repeat clicks arriving in
        // quick succession, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onViewClicked'");
        target.tv_yzm = finder.castView(view, R.id.tv_yzm, "field 'tv_yzm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yzm2, "field 'tv_yzm2' and method 'onViewClicked'");
        target.tv_yzm2 = finder.castView(view, R.id.tv_yzm2, "field 'tv_yzm2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv1 = finder.castView((View) finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
        target.tv2 = finder.castView((View) finder.findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
        target.tv3 = finder.castView((View) finder.findRequiredView(source, R.id.tv3, "field 'tv3'"), R.id.tv3, "field 'tv3'");
        target.tv4 = finder.castView((View) finder.findRequiredView(source, R.id.tv4, "field 'tv4'"), R.id.tv4, "field 'tv4'");
        target.et1 = finder.castView((View) finder.findRequiredView(source, R.id.et1, "field 'et1'"), R.id.et1, "field 'et1'");
        target.et2 = finder.castView((View) finder.findRequiredView(source, R.id.et2, "field 'et2'"), R.id.et2, "field 'et2'");
        target.et3 = finder.castView((View) finder.findRequiredView(source, R.id.et3, "field 'et3'"), R.id.et3, "field 'et3'");
        target.et4 = finder.castView((View) finder.findRequiredView(source, R.id.et4, "field 'et4'"), R.id.et4, "field 'et4'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_3, "field 'll_3'"), R.id.ll_3, "field 'll_3'");
        target.ll_4 = finder.castView((View) finder.findRequiredView(source, R.id.ll_4, "field 'll_4'"), R.id.ll_4, "field 'll_4'");
        // line4 and line3 are declared as plain View, so they are stored without a cast; initView
        // hides them together with ll_3 and ll_4.
        target.line4 = finder.findRequiredView(source, R.id.line4, "field 'line4'");
        target.line3 = finder.findRequiredView(source, R.id.line3, "field 'line3'");
        // iv_back is looked up only to attach its listener and is never stored on the target,
        // which is why unbind has no line for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_all_title = null;
        target.tv_bky = null;
        target.tv_yzm = null;
        target.tv_yzm2 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.et1 = null;
        target.et2 = null;
        target.et3 = null;
        target.et4 = null;
        target.btn_ok = null;
        target.ll_3 = null;
        target.ll_4 = null;
        target.line4 = null;
        target.line3 = null;
    }
}
