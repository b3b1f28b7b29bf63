/*
 * Wires the three views a FansListAdapter row holds: bind looks up tv_name, tv_gz and iv_avatar by
 * id in the row source and casts each one to its field type, naming the field in any lookup error.
 * Unbind sets the same fields back to null so the holder keeps no view references.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class FansListAdapter$ViewHolder$$ViewBinder<T extends FansListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_gz, "field 'tv_gz'");
        target.tv_gz = finder.castView(view, R.id.tv_gz, "field 'tv_gz'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    }

    @Override public void unbind(T target) {
        target.tv_name = null;
        target.tv_gz = null;
        target.iv_avatar = null;
    }
}
