/*
 * Turns the rental-order detail screen's layout into typed references on a MyCzDetailActivity and
 * sends its clicks back to that activity. bind looks up each view by resource id, casts it to the
 * type of the matching field and stores it on the target. Some views get a click listener as well,
 * and four of them get only a listener. Every listener forwards to the single onViewClicked
 * method, which then tells the buttons apart by view id. unbind clears the same fields afterwards,
 * so the activity must call bind before it reads any of them.
 */
package com.zentevia.man.motor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic in T so that a subclass of MyCzDetailActivity can be bound too, because every assignment
 * goes through target fields declared on that class; the fields must stay non-private for these
 * direct writes to compile.
 */
public class MyCzDetailActivity$$ViewBinder<T extends MyCzDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through finder.findRequiredView, so a layout that lacks any of these ids
     * fails here with an exception whose message carries the quoted description, rather than
     * leaving a null field for later code to trip on.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures target, not view, so
        // overwriting view afterwards does not change which activity a click reaches.
        View view;
        // The two-step pattern is look up as a plain View, then castView to the field's declared
        // type. Both calls receive the id and description so that a missing view or a view of the
        // wrong class is reported against the field named here.
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        view = finder.findRequiredView(source, R.id.rl_top_pic, "field 'rl_top_pic'");
        target.rl_top_pic = finder.castView(view, R.id.rl_top_pic, "field 'rl_top_pic'");
        // The description names both the field and the method because this view is stored on the
        // activity and also wired to onViewClicked; the error text then covers either use.
        view = finder.findRequiredView(source, R.id.iv_dizhi, "field 'iv_dizhi' and method 'onViewClicked'");
        target.iv_dizhi = finder.castView(view, R.id.iv_dizhi, "field 'iv_dizhi'");
        // DebouncingOnClickListener is ButterKnife's wrapper that drops a click arriving while an
        // earlier one is still being debounced. That protects actions such as opening a map screen
        // from firing twice on a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_yajin, "field 'tv_yajin'");
        target.tv_yajin = finder.castView(view, R.id.tv_yajin, "field 'tv_yajin'");
        view = finder.findRequiredView(source, R.id.tv_zhuyi2, "field 'tv_zhuyi2'");
        target.tv_zhuyi2 = finder.castView(view, R.id.tv_zhuyi2, "field 'tv_zhuyi2'");
        view = finder.findRequiredView(source, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
        target.tv_jtweizhi = finder.castView(view, R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
        view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
        target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_car_num, "field 'tv_car_num'");
        target.tv_car_num = finder.castView(view, R.id.tv_car_num, "field 'tv_car_num'");
        view = finder.findRequiredView(source, R.id.tv_sn, "field 'tv_sn'");
        target.tv_sn = finder.castView(view, R.id.tv_sn, "field 'tv_sn'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
        target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        view = finder.findRequiredView(source, R.id.tv_zc_name, "field 'tv_zc_name'");
        target.tv_zc_name = finder.castView(view, R.id.tv_zc_name, "field 'tv_zc_name'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
        target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
        target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
        target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
        view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
        target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
        view = finder.findRequiredView(source, R.id.tv_5, "field 'tv_5'");
        target.tv_5 = finder.castView(view, R.id.tv_5, "field 'tv_5'");
        view = finder.findRequiredView(source, R.id.tv_days, "field 'tv_days'");
        target.tv_days = finder.castView(view, R.id.tv_days, "field 'tv_days'");
        view = finder.findRequiredView(source, R.id.tv_zj, "field 'tv_zj'");
        target.tv_zj = finder.castView(view, R.id.tv_zj, "field 'tv_zj'");
        view = finder.findRequiredView(source, R.id.tv_zongjia, "field 'tv_zongjia'");
        target.tv_zongjia = finder.castView(view, R.id.tv_zongjia, "field 'tv_zongjia'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_lx, "field 'tv_lx' and method 'onViewClicked'");
        target.tv_lx = finder.castView(view, R.id.tv_lx, "field 'tv_lx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_green, "field 'tv_green' and method 'onViewClicked'");
        target.tv_green = finder.castView(view, R.id.tv_green, "field 'tv_green'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
        target.tv_pay_time = finder.castView(view, R.id.tv_pay_time, "field 'tv_pay_time'");
        view = finder.findRequiredView(source, R.id.tv_car_sn, "field 'tv_car_sn'");
        target.tv_car_sn = finder.castView(view, R.id.tv_car_sn, "field 'tv_car_sn'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
        target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
        view = finder.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
        target.ll_video = finder.castView(view, R.id.ll_video, "field 'll_video'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic' and method 'onViewClicked'");
        target.ll_pic = finder.castView(view, R.id.ll_pic, "field 'll_pic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
        target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
        view = finder.findRequiredView(source, R.id.tv_pos, "field 'tv_pos'");
        target.tv_pos = finder.castView(view, R.id.tv_pos, "field 'tv_pos'");
        view = finder.findRequiredView(source, R.id.tv_djs, "field 'tv_djs'");
        target.tv_djs = finder.castView(view, R.id.tv_djs, "field 'tv_djs'");
        view = finder.findRequiredView(source, R.id.tv_zl_name, "field 'tv_zl_name'");
        target.tv_zl_name = finder.castView(view, R.id.tv_zl_name, "field 'tv_zl_name'");
        view = finder.findRequiredView(source, R.id.tv_zl_no, "field 'tv_zl_no'");
        target.tv_zl_no = finder.castView(view, R.id.tv_zl_no, "field 'tv_zl_no'");
        view = finder.findRequiredView(source, R.id.tv_zl_type, "field 'tv_zl_type'");
        target.tv_zl_type = finder.castView(view, R.id.tv_zl_type, "field 'tv_zl_type'");
        view = finder.findRequiredView(source, R.id.iv_sj, "field 'iv_sj'");
        target.iv_sj = finder.castView(view, R.id.iv_sj, "field 'iv_sj'");
        view = finder.findRequiredView(source, R.id.tv_pic_title, "field 'tv_pic_title'");
        target.tv_pic_title = finder.castView(view, R.id.tv_pic_title, "field 'tv_pic_title'");
        view = finder.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onViewClicked'");
        target.tv_up = finder.castView(view, R.id.tv_up, "field 'tv_up'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field name and the layout id differ here: rv_list is filled from R.id.recyclerView,
        // so renaming either side means editing both the annotation in the activity and this
        // lookup.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'rv_list'");
        target.rv_list = finder.castView(view, R.id.recyclerView, "field 'rv_list'");
        view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
        target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
        // From here on, four views (iv_back, user_info, iv_phone, tv_bx_url) are looked up only to
        // attach a listener and are never stored. The activity can react to their clicks but holds
        // no reference to them, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_info, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_phone, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last listener; together with the eight set above it, all twelve ids listed in the
        // activity's @OnClick annotation end up on onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_bx_url, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the stored fields are reset to null, so the activity stops holding those views. The
     * click listeners stay attached to the views themselves, and unbind does not touch them.
     */
    @Override
    public void unbind(T target) {
        // The order here follows the order of assignments in bind; keeping the two lists in step
        // is what makes sure no stale view reference survives.
        target.tv_all_title = null;
        target.rl_top_pic = null;
        target.iv_dizhi = null;
        target.tv_status = null;
        target.tv_price = null;
        target.tv_content = null;
        target.tv_yajin = null;
        target.tv_zhuyi2 = null;
        target.tv_jtweizhi = null;
        target.tv_del = null;
        target.tv_car_num = null;
        target.tv_sn = null;
        target.tv_order_time = null;
        target.iv_avatar = null;
        target.tv_zc_name = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.tv_5 = null;
        target.tv_days = null;
        target.tv_zj = null;
        target.tv_zongjia = null;
        target.tv_cancel = null;
        target.tv_lx = null;
        target.tv_green = null;
        target.tv_pay_time = null;
        target.tv_car_sn = null;
        target.banner = null;
        target.ll_all = null;
        target.ll_video = null;
        target.ll_pic = null;
        target.tv_total = null;
        target.tv_pos = null;
        target.tv_djs = null;
        target.tv_zl_name = null;
        target.tv_zl_no = null;
        target.tv_zl_type = null;
        target.iv_sj = null;
        target.tv_pic_title = null;
        target.tv_up = null;
        target.rv_list = null;
        target.mLayoutBase = null;
    }
}
