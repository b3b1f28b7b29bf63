/*
 * Connects CarSearchHistoryAdapter.ViewHolder to its row: bind finds the required view with id
 * tv_text in source and casts it into tv_text, and unbind sets that field back to null.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class CarSearchHistoryAdapter$ViewHolder$$ViewBinder<T extends CarSearchHistoryAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
        target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    }

    @Override public void unbind(T target) {
        target.tv_text = null;
    }
}
