/*
 * Connects the views of FragmentMyModiCar's layout to the fragment's seven bound fields and sends
 * btn_ok clicks to the fragment. bind looks up each required view by id, casts it to the field's
 * type, and assigns it to the target. btn_ok, which is looked up once for both uses, also gets a
 * debouncing click listener that calls onViewClicked. unbind sets each of the seven fields back to
 * null, and the fragment's refresh helpers guard against that null layout.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMyModiCar$$ViewBinder<T extends FragmentMyModiCar> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails when the id is missing from the inflated layout, and the
        // description string names the affected field in that error.
        target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
        target.tv_cp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cp, "field 'tv_cp'"), R.id.tv_cp, "field 'tv_cp'");
        target.ll_car = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_car, "field 'll_car'"), R.id.ll_car, "field 'll_car'");
        target.tv_xh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xh, "field 'tv_xh'"), R.id.tv_xh, "field 'tv_xh'");
        target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.iv_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'"), R.id.iv_pic, "field 'iv_pic'");
        // This single lookup provides both the btn_ok field and the view that receives the click
        // listener below.
        View view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = (Button) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // The fragment's refreshFail and refreshSuccess return early once mLayoutBase has been
        // cleared here.
        target.mLayoutBase = null;
        target.tv_cp = null;
        target.ll_car = null;
        target.tv_xh = null;
        target.tv_time = null;
        target.iv_pic = null;
        target.btn_ok = null;
    }
}
