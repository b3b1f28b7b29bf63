/*
 * Binds the activity's views from its layout, wires up click handling, and clears the bindings on
 * unbind. bind looks up each id with findRequiredView and casts the result into the matching
 * target field. btn_ok and iv_back get DebouncingOnClickListener wrappers that both forward to
 * target.onViewClicked, which tells the two apart by view id. unbind nulls the seven fields that
 * bind assigned.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class JiaoCheActivity_diandong$$ViewBinder<T extends JiaoCheActivity_diandong> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // View和控件绑定
        target.tv_all_title = finder.castView(finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"),
                R.id.tv_all_title, "field 'tv_all_title'");
        target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"),
                R.id.et_code, "field 'et_code'");
        target.tv_tip1 = finder.castView(finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'"),
                R.id.tv_tip1, "field 'tv_tip1'");

        target.tv_tip2 = finder.castView(finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2'"),
                R.id.tv_tip2, "field 'tv_tip2'");

        View view;
        // One lookup serves both the field and the listener, so the description names both uses;
        // ButterKnife puts that text in its error if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_tip3 = finder.castView(finder.findRequiredView(source, R.id.tv_tip3, "field 'tv_tip3'"),
                R.id.tv_tip3, "field 'tv_tip3'");
        target.tv_code = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'"),
                R.id.tv_code, "field 'tv_code'");

        // iv_back is looked up only for its click, so no field is assigned and unbind has nothing
        // to clear for it.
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
        // 解除绑定
        target.tv_all_title = null;
        target.et_code = null;
        target.tv_tip1 = null;
        target.tv_tip2 = null;
        target.btn_ok = null;
        target.tv_tip3 = null;
        target.tv_code = null;
    }
}
