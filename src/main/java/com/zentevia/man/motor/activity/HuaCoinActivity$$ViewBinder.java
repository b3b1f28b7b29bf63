/*
 * Wires a HuaCoinActivity to its layout. bind looks up four required views by resource id, casts
 * each to the type of its target field and stores it. It then attaches debounced click listeners
 * to the back, ok and coin views, and all three forward to onViewClicked. unbind clears the four
 * field references but leaves the click listeners in place.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuaCoinActivity$$ViewBinder<T extends HuaCoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws with the given description when the id is absent from the
        // layout, so every id bound here must exist in the inflated view tree.
        target.tv_all_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_coin = finder.castView((View) finder.findRequiredView(source, R.id.tv_coin, "field 'tv_coin'"), R.id.tv_coin, "field 'tv_coin'");
        target.iv_avatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'"), R.id.iv_avatar, "field 'iv_avatar'");
        target.mLayoutBase = finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
        // One local variable is reused for each clickable view because only its listener is kept,
        // not the view itself.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
        view = finder.findRequiredView(source, R.id.ll_coin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the listeners set in bind still capture the target until
        // their views are released.
        target.tv_all_title = null;
        target.tv_coin = null;
        target.iv_avatar = null;
        target.mLayoutBase = null;
    }
}
