/*
 * Wires PayActivity's layout to its fields and click handler using ButterKnife's Finder. bind
 * looks up each view by resource id in source, casts it to the field's type and stores it on the
 * target. Four views (tv_bx_url, iv_back, btn_pay, tv_xieyi) get debounced click listeners that
 * all forward to the single target.onViewClicked, which then branches on the view id. unbind
 * clears the stored view fields.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted description when the id is absent
        // from source, and castView then casts the found view to the field's declared type; every
        // field line below follows this same pattern.
        target.tv_all_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        // tv_bx_url is looked up once and reused, because it is both a stored field and a click
        // target; the description string names both uses for the error message.
        View view = (View) finder.findRequiredView(source, R.id.tv_bx_url, "field 'tv_bx_url' and method 'onViewClicked'");
        target.tv_bx_url = finder.castView(view, R.id.tv_bx_url, "field 'tv_bx_url'");
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs; the
        // clicked view is passed through so onViewClicked can tell the four targets apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_top_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_num, "field 'tv_top_num'"), R.id.tv_top_num, "field 'tv_top_num'");
        target.tv_top_zujin = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_zujin, "field 'tv_top_zujin'"), R.id.tv_top_zujin, "field 'tv_top_zujin'");
        target.tv_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.tv_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
        target.tv_zujin = finder.castView((View) finder.findRequiredView(source, R.id.tv_zujin, "field 'tv_zujin'"), R.id.tv_zujin, "field 'tv_zujin'");
        target.tv_yajin = finder.castView((View) finder.findRequiredView(source, R.id.tv_yajin, "field 'tv_yajin'"), R.id.tv_yajin, "field 'tv_yajin'");
        target.tv_total = finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'"), R.id.tv_total, "field 'tv_total'");
        target.tv_tip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'");
        target.tv_btm_total = finder.castView((View) finder.findRequiredView(source, R.id.tv_btm_total, "field 'tv_btm_total'"), R.id.tv_btm_total, "field 'tv_btm_total'");
        target.iv_pic = finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'"), R.id.iv_pic, "field 'iv_pic'");
        target.iv_jia = finder.castView((View) finder.findRequiredView(source, R.id.iv_jia, "field 'iv_jia'"), R.id.iv_jia, "field 'iv_jia'");
        target.iv_jian = finder.castView((View) finder.findRequiredView(source, R.id.iv_jian, "field 'iv_jian'"), R.id.iv_jian, "field 'iv_jian'");
        // ll_yajin and ll_heji are bound as layouts so the activity can hide whole rows, not just
        // their text.
        target.ll_yajin = finder.castView((View) finder.findRequiredView(source, R.id.ll_yajin, "field 'll_yajin'"), R.id.ll_yajin, "field 'll_yajin'");
        target.ll_heji = finder.castView((View) finder.findRequiredView(source, R.id.ll_heji, "field 'll_heji'"), R.id.ll_heji, "field 'll_heji'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the 16 fields assigned in bind are nulled here; the click listeners stay attached to
     * their views, and the three click-only views have no field to clear.
     */
    @Override
    public void unbind(T target) {
        target.tv_all_title = null;
        target.tv_bx_url = null;
        target.tv_top_num = null;
        target.tv_top_zujin = null;
        target.tv_content = null;
        target.tv_num = null;
        target.tv_zujin = null;
        target.tv_yajin = null;
        target.tv_total = null;
        target.tv_tip = null;
        target.tv_btm_total = null;
        target.iv_pic = null;
        target.iv_jia = null;
        target.iv_jian = null;
        target.ll_yajin = null;
        target.ll_heji = null;
    }
}
