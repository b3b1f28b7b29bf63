/*
 * Connects KoubeiFbActivity's annotated fields and its click handler to the views of the inflated
 * layout. bind looks up each required id in source through the finder, casts the view to the
 * field's type and stores it on target. It then attaches a debouncing click listener to five ids,
 * and all five forward to the same onViewClicked method, which tells them apart by view id. unbind
 * undoes only the field assignments by nulling the thirteen view references, while the click
 * listeners stay on the views. bind must run before the activity reads any of these fields.
 */
package com.zentevia.man.motor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hedgehog.ratingbar.RatingBar;
import com.zentevia.man.motor.R;

public class KoubeiFbActivity$$ViewBinder<T extends KoubeiFbActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description when an id is absent from source, so
     * binding stops at the first missing id. castView then checks that the view fits the field's
     * declared type, for example EditText for et_price or RatingBar for ratingbar_wg.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
        target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
        view = finder.findRequiredView(source, R.id.et_my, "field 'et_my'");
        target.et_my = finder.castView(view, R.id.et_my, "field 'et_my'");
        view = finder.findRequiredView(source, R.id.et_bmy, "field 'et_bmy'");
        target.et_bmy = finder.castView(view, R.id.et_bmy, "field 'et_bmy'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
        target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
        view = finder.findRequiredView(source, R.id.ratingbar_wg, "field 'ratingbar_wg'");
        target.ratingbar_wg = finder.castView(view, R.id.ratingbar_wg, "field 'ratingbar_wg'");
        view = finder.findRequiredView(source, R.id.ratingbar_dl, "field 'ratingbar_dl'");
        target.ratingbar_dl = finder.castView(view, R.id.ratingbar_dl, "field 'ratingbar_dl'");
        view = finder.findRequiredView(source, R.id.ratingbar_ck, "field 'ratingbar_ck'");
        target.ratingbar_ck = finder.castView(view, R.id.ratingbar_ck, "field 'ratingbar_ck'");
        view = finder.findRequiredView(source, R.id.ratingbar_zl, "field 'ratingbar_zl'");
        target.ratingbar_zl = finder.castView(view, R.id.ratingbar_zl, "field 'ratingbar_zl'");
        view = finder.findRequiredView(source, R.id.ratingbar_ss, "field 'ratingbar_ss'");
        target.ratingbar_ss = finder.castView(view, R.id.ratingbar_ss, "field 'ratingbar_ss'");
        // Here the field name differs from the id: R.id.recycler binds to recyclerView. The
        // description string names the field, so a failure message points at the Java side.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
        // Each DebouncingOnClickListener drops a click that arrives while an earlier click is
        // still inside its debounce window, so a quick double tap does not run onViewClicked
        // twice. The local view is only a lookup temporary and is reused for every id.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_xz_car, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears the field references so the target no longer holds the views. After this, activity
     * code that reads tv_name, the rating bars or recyclerView gets null.
     */
    @Override public void unbind(T target) {
        target.tv_name = null;
        target.tv_all_title = null;
        target.et_price = null;
        target.et_my = null;
        target.et_bmy = null;
        target.tv_time = null;
        target.tv_city = null;
        target.ratingbar_wg = null;
        target.ratingbar_dl = null;
        target.ratingbar_ck = null;
        target.ratingbar_zl = null;
        target.ratingbar_ss = null;
        target.recyclerView = null;
    }
}
