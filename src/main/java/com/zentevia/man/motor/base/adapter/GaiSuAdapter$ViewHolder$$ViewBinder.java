/*
 * Connects the GaiSuAdapter holder fields to the row layout: bind finds tv_title and tv_content by
 * id in the source and casts them, with the quoted field description used if either is absent.
 * Unbind clears both fields to null.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class GaiSuAdapter$ViewHolder$$ViewBinder<T extends GaiSuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    }

    @Override public void unbind(T target) {
        target.tv_title = null;
        target.tv_content = null;
    }
}
