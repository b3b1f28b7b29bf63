/*
 * Binds the six views of a FragmentUserSfc from its inflated layout and releases them again. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target, and
 * also gives the picture a debounced click listener that forwards to onViewClicked. unbind nulls
 * the same six fields.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class FragmentUserSfc$$ViewBinder<T extends FragmentUserSfc> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_cp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cp, "field 'tv_cp'"), R.id.tv_cp, "field 'tv_cp'");
        target.tv_xh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xh, "field 'tv_xh'"), R.id.tv_xh, "field 'tv_xh'");
        target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        // The picture is kept in a local so that the same instance receives both the field and the
        // click listener; the message names both uses so a missing id reports each of them.
        View view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'onViewClicked'");
        target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
        // ButterKnife's debouncing listener filters out rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'");
        target.ll_all = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_all, "field 'll_all'"), R.id.ll_all, "field 'll_all'");
    }

    /**
     * Dropping every bound reference lets the fragment outlive its views without holding on to
     * them; the order of the assignments does not matter.
     */
    @Override
    public void unbind(T target) {
        target.tv_cp = null;
        target.tv_xh = null;
        target.tv_time = null;
        target.iv_pic = null;
        target.tv_tip = null;
        target.ll_all = null;
    }
}
