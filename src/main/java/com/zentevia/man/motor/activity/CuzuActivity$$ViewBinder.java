/*
 * Connects a CuzuActivity to its layout. bind stores the title, the two tab labels and the pager
 * on target, then routes clicks on iv_back, rl_1 and rl_2 through debounced listeners to
 * target.onViewClicked. unbind clears the four stored fields.
 */
package com.zentevia.man.motor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class CuzuActivity$$ViewBinder<T extends CuzuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_all_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'"), R.id.tv_1, "field 'tv_1'");
        target.tv_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'"), R.id.tv_2, "field 'tv_2'");
        // The field vp binds to the id vp_fg, so field name and layout id differ. Renaming either
        // side must keep this mapping.
        target.vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_fg, "field 'vp'"), R.id.vp_fg, "field 'vp'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the four fields are nulled. The three click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.tv_all_title = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.vp = null;
    }
}
