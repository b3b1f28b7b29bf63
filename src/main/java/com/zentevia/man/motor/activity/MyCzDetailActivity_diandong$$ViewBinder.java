/*
 * Attaches the activity's layout views to its fields and to its click handler for ButterKnife.
 * bind looks each id up in source through the finder, casts the result to the field's type and
 * stores it on target. Twelve ids also get a debouncing click listener that passes the view to
 * target.onViewClicked, which then switches on the view's id. unbind clears the same 42 fields, so
 * the activity no longer holds its views. bind needs the layout already inflated in source,
 * because a required lookup that finds nothing raises an error naming the field from the
 * description string.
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
 * The type bound lets the field writes and the onViewClicked calls compile against the activity or
 * any subclass. ButterKnife finds this class by adding the "$$ViewBinder" suffix to the activity's
 * class name.
 */
public class MyCzDetailActivity_diandong$$ViewBinder<T extends MyCzDetailActivity_diandong> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup here is required. A missing id raises an error whose message uses the
     * description text, so the first absent view stops binding and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView returns the plain view, and castView checks it against TextView. If the
        // layout holds another view type under this id, castView reports the id and the field
        // name.
        target.tv_all_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        // A view that is both a field and a click target is kept in the local variable. The same
        // instance is then cast into the field and given the listener, and the description names
        // both uses for the error message.
        View view = (View) finder.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onViewClicked'");
        target.tv_up = (TextView) finder.castView(view, R.id.tv_up, "field 'tv_up'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // bound view is still pending, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every listener in this binder sends the clicked view to this one method, and
                // onViewClicked tells the buttons apart by view.getId().
                target.onViewClicked(v);
            }
        });
        // The field rv_list is filled from the layout id recyclerView. The description uses the
        // field name, so an error here mentions rv_list rather than the id.
        target.rv_list = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'rv_list'"), R.id.recyclerView, "field 'rv_list'");
        target.rl_top_pic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top_pic, "field 'rl_top_pic'"), R.id.rl_top_pic, "field 'rl_top_pic'");
        // The local view is reused for each clickable field, since its earlier value is not needed
        // once that view's listener is set.
        view = (View) finder.findRequiredView(source, R.id.iv_dizhi, "field 'iv_dizhi' and method 'onViewClicked'");
        target.iv_dizhi = (ImageView) finder.castView(view, R.id.iv_dizhi, "field 'iv_dizhi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
        target.tv_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
        target.tv_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.tv_yajin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yajin, "field 'tv_yajin'"), R.id.tv_yajin, "field 'tv_yajin'");
        target.tv_zhuyi2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhuyi2, "field 'tv_zhuyi2'"), R.id.tv_zhuyi2, "field 'tv_zhuyi2'");
        target.tv_jtweizhi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jtweizhi, "field 'tv_jtweizhi'"), R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
        view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
        target.tv_del = (TextView) finder.castView(view, R.id.tv_del, "field 'tv_del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_car_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_num, "field 'tv_car_num'"), R.id.tv_car_num, "field 'tv_car_num'");
        target.tv_sn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sn, "field 'tv_sn'"), R.id.tv_sn, "field 'tv_sn'");
        target.tv_order_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'"), R.id.tv_order_time, "field 'tv_order_time'");
        target.iv_avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'"), R.id.iv_avatar, "field 'iv_avatar'");
        target.tv_zc_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zc_name, "field 'tv_zc_name'"), R.id.tv_zc_name, "field 'tv_zc_name'");
        target.tv_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'"), R.id.tv_1, "field 'tv_1'");
        target.tv_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'"), R.id.tv_2, "field 'tv_2'");
        target.tv_3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'"), R.id.tv_3, "field 'tv_3'");
        target.tv_4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'"), R.id.tv_4, "field 'tv_4'");
        target.tv_5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_5, "field 'tv_5'"), R.id.tv_5, "field 'tv_5'");
        target.tv_days = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_days, "field 'tv_days'"), R.id.tv_days, "field 'tv_days'");
        target.tv_zj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zj, "field 'tv_zj'"), R.id.tv_zj, "field 'tv_zj'");
        target.tv_pic_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pic_title, "field 'tv_pic_title'"), R.id.tv_pic_title, "field 'tv_pic_title'");
        target.tv_zongjia = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zongjia, "field 'tv_zongjia'"), R.id.tv_zongjia, "field 'tv_zongjia'");
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_lx, "field 'tv_lx' and method 'onViewClicked'");
        target.tv_lx = (TextView) finder.castView(view, R.id.tv_lx, "field 'tv_lx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_green, "field 'tv_green' and method 'onViewClicked'");
        target.tv_green = (TextView) finder.castView(view, R.id.tv_green, "field 'tv_green'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_pay_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'"), R.id.tv_pay_time, "field 'tv_pay_time'");
        target.tv_car_sn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_sn, "field 'tv_car_sn'"), R.id.tv_car_sn, "field 'tv_car_sn'");
        // The ViewPager banner shows the order's media pages. The activity changes its page from
        // the ll_video and ll_pic clicks bound below, and from nowhere else.
        target.banner = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.ll_all = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_all, "field 'll_all'"), R.id.ll_all, "field 'll_all'");
        // ll_video and ll_pic act as tabs. In onViewClicked their clicks move banner to page 0 or
        // page 1 and swap the two tab backgrounds.
        view = (View) finder.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
        target.ll_video = (LinearLayout) finder.castView(view, R.id.ll_video, "field 'll_video'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic' and method 'onViewClicked'");
        target.ll_pic = (LinearLayout) finder.castView(view, R.id.ll_pic, "field 'll_pic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'"), R.id.tv_total, "field 'tv_total'");
        target.tv_pos = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pos, "field 'tv_pos'"), R.id.tv_pos, "field 'tv_pos'");
        target.tv_djs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_djs, "field 'tv_djs'"), R.id.tv_djs, "field 'tv_djs'");
        target.tv_zl_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zl_name, "field 'tv_zl_name'"), R.id.tv_zl_name, "field 'tv_zl_name'");
        target.tv_zl_no = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zl_no, "field 'tv_zl_no'"), R.id.tv_zl_no, "field 'tv_zl_no'");
        target.iv_sj = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sj, "field 'iv_sj'"), R.id.iv_sj, "field 'iv_sj'");
        // mLayoutBase is the pull-to-refresh container, and the activity's refresh listener on it
        // calls getInfo to reload the order.
        target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The four views from iv_back onward have no field in the activity. The lookup result
            // is used only to attach the listener and is neither cast nor stored.
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_info, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_phone, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_bx_url, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears exactly the 42 fields set in bind. The click listeners stay on the views, and the
     * four listener-only views have nothing to clear.
     */
    @Override
    public void unbind(T target) {
        target.tv_all_title = null;
        target.tv_up = null;
        target.rv_list = null;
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
        target.tv_pic_title = null;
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
        target.iv_sj = null;
        target.mLayoutBase = null;
    }
}
