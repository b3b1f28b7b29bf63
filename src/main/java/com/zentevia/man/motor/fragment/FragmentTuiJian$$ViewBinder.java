/*
 * Generated binding code that wires the recommendation fragment's layout to its fields and click
 * handler; bind runs once the view exists and unbind clears the references afterwards. bind looks
 * up six views by id, casts each to the type of its matching field on the target, and assigns it.
 * It then looks up nine more clickable views and gives each a listener that forwards to the one
 * shared target method, onViewClicked. The six field assignments must finish before the fragment
 * touches those fields, and unbind is the counterpart that drops them when the view goes away.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.myView.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FragmentTuiJian$$ViewBinder<T extends com.zentevia.man.motor.fragment.FragmentTuiJian> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the inflated layout, so any rename in
        // the layout file makes binding fail here instead of leaving a null field; the quoted
        // label only feeds that error message.
        view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
        // castView converts the found view to the field's declared type, so a layout element of a
        // different class fails at bind time.
        target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.recyclerView_car, "field 'recyclerView_car'");
        target.recyclerView_car = finder.castView(view, R.id.recyclerView_car, "field 'recyclerView_car'");
        view = finder.findRequiredView(source, R.id.recyclerView_myq, "field 'recyclerView_myq'");
        target.recyclerView_myq = finder.castView(view, R.id.recyclerView_myq, "field 'recyclerView_myq'");
        view = finder.findRequiredView(source, R.id.frame_banner, "field 'frame_banner'");
        target.frame_banner = finder.castView(view, R.id.frame_banner, "field 'frame_banner'");
        view = finder.findRequiredView(source, R.id.marqueeTv, "field 'marqueeTv'");
        target.marqueeTv = finder.castView(view, R.id.marqueeTv, "field 'marqueeTv'");
        // All nine clickable ids below route to the same target method, which tells them apart by
        // view id, so adding a new button here also needs a matching case in onViewClicked.
        view = finder.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        // The clicked view is passed through unchanged so the target can switch on
                        // its id.
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_bx, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_fq, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_jz, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_car_gd, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zxgd, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_modi, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_ks, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Only the six view fields are cleared; the click listeners set in bind stay on their views,
     * which are released together with the view hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutBase = null;
        target.banner = null;
        target.recyclerView_car = null;
        target.recyclerView_myq = null;
        target.frame_banner = null;
        target.marqueeTv = null;
    }
}
