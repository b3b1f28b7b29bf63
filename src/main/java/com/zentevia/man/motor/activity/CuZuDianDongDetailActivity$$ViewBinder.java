/*
 * Connects a CuZuDianDongDetailActivity to its layout. bind finds each view by resource id inside
 * source, casts it to the field's widget type and stores it on target, then attaches debounced
 * click listeners that all forward to target.onViewClicked. unbind later clears the same 44 view
 * fields so target no longer holds them. bind has to finish before any code on target reads these
 * fields. If a view is missing or has the wrong type, bind throws at that line, and every field
 * after it stays unset.
 */
package com.zentevia.man.motor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound T lets one binder serve the activity or any subclass, since every field and
 * onViewClicked are reached only through target.
 */
public class CuZuDianDongDetailActivity$$ViewBinder<T extends CuZuDianDongDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder abstracts where views are searched: source is the object searched, such as the
     * activity or a root view, and target receives the results. target is final so the anonymous
     * listeners below can capture it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each binding is a required lookup followed by a checked cast. The quoted description
        // goes into the exception message when the id is absent from the layout or the view is not
        // a SmartRefreshLayout. So a layout edit that drops or retypes a view fails here, at bind
        // time, rather than later as a null field.
        target.mLayoutBase = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
        target.tv_all_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        target.ll_no_ly = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_ly, "field 'll_no_ly'"), R.id.ll_no_ly, "field 'll_no_ly'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'"), R.id.tv_city, "field 'tv_city'");
        // A view that is both a field and a click target is fetched once into a local. That one
        // instance is cast for the field and also given the listener, and its description names
        // both uses for error messages.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
        target.iv_avatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is on, then
        // turns the flag off until a task posted to the view turns it back on. A fast double tap,
        // even across two different views bound here, therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this binder passes the clicked view through unchanged, so
                // onViewClicked must tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        // iv_sj is bound as a field only and gets no listener here.
        target.iv_sj = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sj, "field 'iv_sj'"), R.id.iv_sj, "field 'iv_sj'");
        View view1;
        view1 = (View) finder.findRequiredView(source, R.id.iv_dizhi, "field 'iv_dizhi' and method 'onViewClicked'");
        target.iv_dizhi = (ImageView) finder.castView(view1, R.id.iv_dizhi, "field 'iv_dizhi'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From tv_status through tv_jtweizhi the views are text fields with no click handling from
        // this binder.
        target.tv_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
        target.tv_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
        target.tv_car_sn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_sn, "field 'tv_car_sn'"), R.id.tv_car_sn, "field 'tv_car_sn'");
        target.tv_time_see = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_see, "field 'tv_time_see'"), R.id.tv_time_see, "field 'tv_time_see'");
        target.tv_juli = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_juli, "field 'tv_juli'"), R.id.tv_juli, "field 'tv_juli'");
        target.tv_liulan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_liulan, "field 'tv_liulan'"), R.id.tv_liulan, "field 'tv_liulan'");
        target.tv_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.tv_ly_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ly_title, "field 'tv_ly_title'"), R.id.tv_ly_title, "field 'tv_ly_title'");
        target.tv_yajin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yajin, "field 'tv_yajin'"), R.id.tv_yajin, "field 'tv_yajin'");
        target.tv_zhuyi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhuyi, "field 'tv_zhuyi'"), R.id.tv_zhuyi, "field 'tv_zhuyi'");
        target.tv_jtweizhi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jtweizhi, "field 'tv_jtweizhi'"), R.id.tv_jtweizhi, "field 'tv_jtweizhi'");
        View view2;
        // tv_wyz and tv_lx are the two text views in this block that also receive clicks.
        view2 = (View) finder.findRequiredView(source, R.id.tv_wyz, "field 'tv_wyz' and method 'onViewClicked'");
        target.tv_wyz = (TextView) finder.castView(view2, R.id.tv_wyz, "field 'tv_wyz'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3;
        view3 = (View) finder.findRequiredView(source, R.id.tv_lx, "field 'tv_lx' and method 'onViewClicked'");
        target.tv_lx = (TextView) finder.castView(view3, R.id.tv_lx, "field 'tv_lx'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_note1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_note1, "field 'tv_note1'"), R.id.tv_note1, "field 'tv_note1'");
        target.tv_note2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_note2, "field 'tv_note2'"), R.id.tv_note2, "field 'tv_note2'");
        target.tv_note3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_note3, "field 'tv_note3'"), R.id.tv_note3, "field 'tv_note3'");
        target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        // rl_top_pic, iv_dz, iv_sc, ll_dz and ll_sc are bound as fields without listeners, so no
        // click handling on them comes from this binder.
        target.rl_top_pic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top_pic, "field 'rl_top_pic'"), R.id.rl_top_pic, "field 'rl_top_pic'");
        target.iv_dz = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dz, "field 'iv_dz'"), R.id.iv_dz, "field 'iv_dz'");
        target.iv_sc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sc, "field 'iv_sc'"), R.id.iv_sc, "field 'iv_sc'");
        target.ll_dz = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dz, "field 'll_dz'"), R.id.ll_dz, "field 'll_dz'");
        target.ll_sc = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sc, "field 'll_sc'"), R.id.ll_sc, "field 'll_sc'");
        target.ll_all = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_all, "field 'll_all'"), R.id.ll_all, "field 'll_all'");
        target.ll_content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'"), R.id.ll_content, "field 'll_content'");
        View view4;
        // ll_video and ll_pic are both stored and clickable, each routed to onViewClicked like the
        // others.
        view4 = (View) finder.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
        target.ll_video = (LinearLayout) finder.castView(view4, R.id.ll_video, "field 'll_video'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5;
        view5 = (View) finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic' and method 'onViewClicked'");
        target.ll_pic = (LinearLayout) finder.castView(view5, R.id.ll_pic, "field 'll_pic'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'"), R.id.tv_total, "field 'tv_total'");
        target.tv_pos = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pos, "field 'tv_pos'"), R.id.tv_pos, "field 'tv_pos'");
        // tv_jubao is stored and clickable; tv_total and tv_pos just above are display-only.
        View view6;
        view6 = (View) finder.findRequiredView(source, R.id.tv_jubao, "field 'tv_jubao' and method 'onViewClicked'");
        target.tv_jubao = (TextView) finder.castView(view6, R.id.tv_jubao, "field 'tv_jubao'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_car_xh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_xh, "field 'tv_car_xh'"), R.id.tv_car_xh, "field 'tv_car_xh'");
        target.tv_gonglv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gonglv, "field 'tv_gonglv'"), R.id.tv_gonglv, "field 'tv_gonglv'");
        target.tv_cl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cl, "field 'tv_cl'"), R.id.tv_cl, "field 'tv_cl'");
        // banner must be the support-library ViewPager or a subclass at R.id.banner, and listView
        // must be MyListView; any other class fails the cast here.
        target.banner = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.listView = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        View view7;
        view7 = (View) finder.findRequiredView(source, R.id.tv_ty, "field 'tv_ty' and method 'onViewClicked'");
        target.tv_ty = (TextView) finder.castView(view7, R.id.tv_ty, "field 'tv_ty'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // frame_banner is the last field bound. From here on, views are looked up only to attach
        // listeners and are not stored on target.
        target.frame_banner = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_banner, "field 'frame_banner'"), R.id.frame_banner, "field 'frame_banner'");
        // Reassigning the local view is harmless: the earlier listener was already attached to the
        // old view and captures target, not the local.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_fx, tv_xieyi and tv_bx_url follow the listener-only pattern. Their descriptions
        // mention only the method because no field holds these views.
        view = (View) finder.findRequiredView(source, R.id.ll_fx, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_bx_url, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_liuyan and tv_liuyan both get listeners, so a tap on either reaches onViewClicked
        // carrying its own id.
        view = (View) finder.findRequiredView(source, R.id.ll_liuyan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_liuyan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the 44 fields that bind assigned, in the same order. Click listeners set in
     * bind stay on their views, and listener-only views had no field to clear.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutBase = null;
        target.tv_all_title = null;
        target.ll_no_ly = null;
        target.tv_name = null;
        target.tv_city = null;
        target.iv_avatar = null;
        target.iv_sj = null;
        target.iv_dizhi = null;
        target.tv_status = null;
        target.tv_price = null;
        target.tv_car_sn = null;
        target.tv_time_see = null;
        target.tv_juli = null;
        target.tv_liulan = null;
        target.tv_content = null;
        target.tv_ly_title = null;
        target.tv_yajin = null;
        target.tv_zhuyi = null;
        target.tv_jtweizhi = null;
        target.tv_wyz = null;
        target.tv_lx = null;
        target.tv_note1 = null;
        target.tv_note2 = null;
        target.tv_note3 = null;
        target.tv_time = null;
        target.rl_top_pic = null;
        target.iv_dz = null;
        target.iv_sc = null;
        target.ll_dz = null;
        target.ll_sc = null;
        target.ll_all = null;
        target.ll_content = null;
        target.ll_video = null;
        target.ll_pic = null;
        target.tv_total = null;
        target.tv_pos = null;
        target.tv_jubao = null;
        target.tv_car_xh = null;
        target.tv_gonglv = null;
        target.tv_cl = null;
        target.banner = null;
        target.listView = null;
        target.tv_ty = null;
        target.frame_banner = null;
    }
}
