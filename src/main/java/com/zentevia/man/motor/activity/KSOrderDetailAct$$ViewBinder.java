/*
 * Connects the order-detail screen's layout to the fields and click handler of a KSOrderDetailAct.
 * bind looks up each view by resource id inside source, casts it to the type of the field it
 * fills, and stores it on the target. Thirteen views also get a debouncing click listener that
 * forwards to the target's single onViewClicked method. unbind later clears the 27 fields that
 * bind filled, so it is meant to run after bind.
 */
package com.zentevia.man.motor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MapScaleView;

/**
 * The type bound lets the code write straight into the activity's view fields, so those fields
 * must not be private; the class and the activity share this package for that access.
 */
public class KSOrderDetailAct$$ViewBinder<T extends KSOrderDetailAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is handled with the same steps: a required lookup, a cast into the field, then an
     * optional listener. A missing id or a wrong view type aborts binding at that view, and every
     * view after it stays unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so a listener must be attached before the next
        // lookup replaces the local.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source; the
        // quoted text names the member in that error message.
        view = (View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        // castView converts to the field's declared type and reports the same description if the
        // view has a different class.
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_km, "field 'tv_km'");
        target.tv_km = finder.castView(view, R.id.tv_km, "field 'tv_km'");
        view = (View) finder.findRequiredView(source, R.id.tv_fd_top, "field 'tv_fd_top'");
        target.tv_fd_top = finder.castView(view, R.id.tv_fd_top, "field 'tv_fd_top'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_juli, "field 'tv_juli'");
        target.tv_juli = finder.castView(view, R.id.tv_juli, "field 'tv_juli'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = (View) finder.findRequiredView(source, R.id.tv_status_info, "field 'tv_status_info'");
        target.tv_status_info = finder.castView(view, R.id.tv_status_info, "field 'tv_status_info'");
        view = (View) finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
        target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
        view = (View) finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
        target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
        view = (View) finder.findRequiredView(source, R.id.tv_start_xx, "field 'tv_start_xx'");
        target.tv_start_xx = finder.castView(view, R.id.tv_start_xx, "field 'tv_start_xx'");
        view = (View) finder.findRequiredView(source, R.id.tv_start_info, "field 'tv_start_info'");
        target.tv_start_info = finder.castView(view, R.id.tv_start_info, "field 'tv_start_info'");
        view = (View) finder.findRequiredView(source, R.id.tv_end_xx, "field 'tv_end_xx'");
        target.tv_end_xx = finder.castView(view, R.id.tv_end_xx, "field 'tv_end_xx'");
        view = (View) finder.findRequiredView(source, R.id.tv_end_info, "field 'tv_end_info'");
        target.tv_end_info = finder.castView(view, R.id.tv_end_info, "field 'tv_end_info'");
        // The description lists both the field and the handler, because this one view fills
        // iv_avatar and also receives clicks.
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onViewClicked once
        // instead of several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view v, which is the only thing telling the
                // sources apart, since all thirteen call the same method.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_beizhu, "field 'tv_beizhu'");
        target.tv_beizhu = finder.castView(view, R.id.tv_beizhu, "field 'tv_beizhu'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_baojia, "field 'tv_baojia'");
        target.tv_baojia = finder.castView(view, R.id.tv_baojia, "field 'tv_baojia'");
        view = (View) finder.findRequiredView(source, R.id.tv_jiangli, "field 'tv_jiangli'");
        target.tv_jiangli = finder.castView(view, R.id.tv_jiangli, "field 'tv_jiangli'");
        // tv_qx, tv_lx and tv_blue follow the same pattern as iv_avatar: the field is stored
        // first, then the view is wired to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_qx, "field 'tv_qx' and method 'onViewClicked'");
        target.tv_qx = finder.castView(view, R.id.tv_qx, "field 'tv_qx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_lx, "field 'tv_lx' and method 'onViewClicked'");
        target.tv_lx = finder.castView(view, R.id.tv_lx, "field 'tv_lx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_blue, "field 'tv_blue' and method 'onViewClicked'");
        target.tv_blue = finder.castView(view, R.id.tv_blue, "field 'tv_blue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field's declared type is used for the cast, so the layout must hold a RecyclerView
        // at rv_pic.
        view = (View) finder.findRequiredView(source, R.id.rv_pic, "field 'rv_pic'");
        target.rv_pic = finder.castView(view, R.id.rv_pic, "field 'rv_pic'");
        // ib_refresh is an ImageButton field, and it is also a click source for onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.ib_refresh, "field 'ib_refresh' and method 'onViewClicked'");
        target.ib_refresh = finder.castView(view, R.id.ib_refresh, "field 'ib_refresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A project view class is cast here, so the layout must use MapScaleView for this id.
        view = (View) finder.findRequiredView(source, R.id.home_map_scaleView, "field 'home_map_scaleView'");
        target.home_map_scaleView = finder.castView(view, R.id.home_map_scaleView, "field 'home_map_scaleView'");
        // tv_new_msg is stored and also receives clicks.
        view = (View) finder.findRequiredView(source, R.id.tv_new_msg, "field 'tv_new_msg' and method 'onViewClicked'");
        target.tv_new_msg = finder.castView(view, R.id.tv_new_msg, "field 'tv_new_msg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_red is the last view stored on the target; the lookups after it only attach
        // listeners.
        view = (View) finder.findRequiredView(source, R.id.tv_red, "field 'tv_red'");
        target.tv_red = finder.castView(view, R.id.tv_red, "field 'tv_red'");
        // Click-only views: there is no field, so the description names only the method and the
        // view is kept just long enough to attach its listener.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ib_dw is another click-only view that forwards to the same handler.
        view = (View) finder.findRequiredView(source, R.id.ib_dw, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_title_chat, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both phone icons go to onViewClicked, which must use the id of v to tell start from end.
        view = (View) finder.findRequiredView(source, R.id.iv_phone_start, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_phone_end, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_start and ll_end are the last click sources; after this listener, binding is
        // complete.
        view = (View) finder.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_end, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fields that bind stored; the seven click-only views have no field, so nothing
     * here touches them or their listeners.
     */
    @Override
    public void unbind(T target) {
        // Setting each field to null drops the target's references to the views. The fields are
        // cleared in the same order bind filled them, which makes a field left out easy to spot.
        target.tv_all_title = null;
        target.tv_km = null;
        target.tv_fd_top = null;
        target.tv_name = null;
        target.tv_juli = null;
        target.tv_status = null;
        target.tv_status_info = null;
        target.tv_start = null;
        target.tv_end = null;
        target.tv_start_xx = null;
        target.tv_start_info = null;
        target.tv_end_xx = null;
        target.tv_end_info = null;
        target.iv_avatar = null;
        target.tv_type = null;
        target.tv_beizhu = null;
        target.tv_price = null;
        target.tv_baojia = null;
        target.tv_jiangli = null;
        target.tv_qx = null;
        target.tv_lx = null;
        target.tv_blue = null;
        target.rv_pic = null;
        target.ib_refresh = null;
        target.home_map_scaleView = null;
        target.tv_new_msg = null;
        // tv_red matches the last field stored in bind, so all 27 fields are now cleared.
        target.tv_red = null;
    }
}
