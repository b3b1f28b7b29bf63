/*
 * Connects KuaiSFDActivity's view fields to the views in its layout and sends taps on four of
 * those views to the activity's single onViewClicked handler. bind looks up each required view by
 * id in source, casts it into the matching target field, and attaches a debouncing click listener
 * wherever a click method is bound. unbind sets the same seven fields back to null. bind must run
 * before the activity touches any of these fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;

public class KuaiSFDActivity$$ViewBinder<T extends KuaiSFDActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the given description
        // if an id is missing from source, so every listed id must exist in the layout.
        View view;
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");

        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // The debouncing listener ignores a second click that arrives before the first is
        // dispatched, then forwards the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_ads, "field 'tv_ads' and method 'onViewClicked'");
        target.tv_ads = finder.castView(view, R.id.tv_ads, "field 'tv_ads'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.et_ads, "field 'et_ads'");
        target.et_ads = finder.castView(view, R.id.et_ads, "field 'et_ads'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");

        view = finder.findRequiredView(source, R.id.recyclerView_myq, "field 'recyclerView_myq'");
        target.recyclerView_myq = finder.castView(view, R.id.recyclerView_myq, "field 'recyclerView_myq'");

        // iv_back and btn_ok have no field and get only a click listener, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.tv_all_title = null;
        target.tv_right = null;
        target.tv_ads = null;
        target.et_ads = null;
        target.et_name = null;
        target.et_phone = null;
        target.recyclerView_myq = null;
    }
}
