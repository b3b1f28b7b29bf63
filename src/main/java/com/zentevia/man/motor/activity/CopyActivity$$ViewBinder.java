/*
 * Puts the title text view of a CopyActivity into its tv_all_title field and sends clicks on the
 * back icon to onViewClicked through a debouncing listener. A layout without either id makes bind
 * fail. unbind clears only the title field.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class CopyActivity$$ViewBinder<T extends CopyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_all_title = null;
    }
}
