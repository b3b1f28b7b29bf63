/*
 * Wires the recharge screen's views into a ChongZhiActivity: bind looks up the title text and
 * amount input by id and stores them in the target's fields, then gives the back button, the
 * ll_ali row and the confirm button one debounced click listener each, all forwarding to
 * target.onViewClicked, which tells them apart by view id. unbind clears only the two view fields;
 * the listeners stay on their views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class ChongZhiActivity$$ViewBinder<T extends ChongZhiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the whole bind when the id is missing from the layout; the quoted
        // text names the field or method in that failure message.
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        view = finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'");
        target.et_amount = finder.castView(view, R.id.et_amount, "field 'et_amount'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap on confirm does not post the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ali, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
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
        target.et_amount = null;
    }
}
