/*
 * Wires the profile screen's views into PersonMsgActivity and sends its clicks back to it, as the
 * ButterKnife binder for that activity. bind looks up each required view in source, casts it to
 * the field's declared type and stores it on target. It then attaches a click listener to nine
 * views, and every one of them calls the same target.onViewClicked, where the view's id picks the
 * action. unbind clears the fifteen view fields, so bind must run before any of those fields is
 * read.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.PullableGridView2;

/**
 * T is bounded by PersonMsgActivity so that this code can write the activity's package-private
 * view fields and call onViewClicked directly.
 */
public class PersonMsgActivity$$ViewBinder<T extends PersonMsgActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string given to findRequiredView and castView names the field or method that
     * needed the view. ButterKnife puts it in the exception it throws when a required id is absent
     * from source or its view has the wrong type, so a layout change fails at bind time instead of
     * leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tv_all_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_name_id = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_id, "field 'tv_name_id'"), R.id.tv_name_id, "field 'tv_name_id'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_sex = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'");
        target.tv_age = finder.castView((View) finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'"), R.id.tv_age, "field 'tv_age'");
        target.tv_work = finder.castView((View) finder.findRequiredView(source, R.id.tv_work, "field 'tv_work'"), R.id.tv_work, "field 'tv_work'");
        target.tv_ads = finder.castView((View) finder.findRequiredView(source, R.id.tv_ads, "field 'tv_ads'"), R.id.tv_ads, "field 'tv_ads'");
        // One local is reused for every view that gets a listener. iv_avatar is the only view that
        // is both stored in a field and given a click handler, so it is looked up once and that
        // result serves both purposes.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once. The clicked view is passed on so the activity can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_cz = finder.castView((View) finder.findRequiredView(source, R.id.tv_cz, "field 'tv_cz'"), R.id.tv_cz, "field 'tv_cz'");
        target.tv_xy = finder.castView((View) finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy'"), R.id.tv_xy, "field 'tv_xy'");
        target.tv_zc = finder.castView((View) finder.findRequiredView(source, R.id.tv_zc, "field 'tv_zc'"), R.id.tv_zc, "field 'tv_zc'");
        target.tv_cs = finder.castView((View) finder.findRequiredView(source, R.id.tv_cs, "field 'tv_cs'"), R.id.tv_cs, "field 'tv_cs'");
        target.tv_pf = finder.castView((View) finder.findRequiredView(source, R.id.tv_pf, "field 'tv_pf'"), R.id.tv_pf, "field 'tv_pf'");
        target.et_text = finder.castView((View) finder.findRequiredView(source, R.id.et_text, "field 'et_text'"), R.id.et_text, "field 'et_text'");
        target.gv_pic = finder.castView((View) finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'"), R.id.gv_pic, "field 'gv_pic'");
        // From here on the lookups bind methods only: these views are not stored on the target,
        // and only their listeners keep a reference to it.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_age, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_work, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_ads, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * unbind only nulls the fields; the listeners set in bind stay attached to their views and
     * still call onViewClicked on the same target.
     */
    @Override
    public void unbind(T target) {
        target.tv_all_title = null;
        target.tv_name_id = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_age = null;
        target.tv_work = null;
        target.tv_ads = null;
        target.iv_avatar = null;
        target.tv_cz = null;
        target.tv_xy = null;
        target.tv_zc = null;
        target.tv_cs = null;
        target.tv_pf = null;
        target.et_text = null;
        target.gv_pic = null;
    }
}
