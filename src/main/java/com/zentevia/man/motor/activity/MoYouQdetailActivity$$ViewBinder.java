/*
 * Binds the detail screen's views into a MoYouQdetailActivity instance and routes ten clickable
 * views to its single onViewClicked handler. bind must run after the activity's layout is
 * inflated: it resolves each id from the source, casts it to the field's declared type and stores
 * it on the target, in the same order as the field declarations. unbind later clears those twenty
 * fields so the activity no longer holds view references. The click targets split into four views
 * that are both fields and click sources, and six that exist only as click sources.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dueeeke.videoplayer.player.VideoView;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.myView.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by MoYouQdetailActivity, so each assignment below writes one of that activity's
 * package-visible fields directly, and the binder also serves subclasses of the activity.
 */
public class MoYouQdetailActivity$$ViewBinder<T extends MoYouQdetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the description string in its message, when the id is
        // absent from the source, so every id in this method must exist in the inflated layout;
        // castView then checks the found view against the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        // When a view is both a field and a click source, its description names both, and the same
        // view reference is used for the cast and for setOnClickListener.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-arms, so a
        // quick double tap reaches onViewClicked once; every listener here forwards to that one
        // method, which tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_liuyan, "field 'tv_liuyan' and method 'onViewClicked'");
        target.tv_liuyan = finder.castView(view, R.id.tv_liuyan, "field 'tv_liuyan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_liulan, "field 'tv_liulan'");
        target.tv_liulan = finder.castView(view, R.id.tv_liulan, "field 'tv_liulan'");
        view = finder.findRequiredView(source, R.id.tv_pl, "field 'tv_pl'");
        target.tv_pl = finder.castView(view, R.id.tv_pl, "field 'tv_pl'");
        view = finder.findRequiredView(source, R.id.tv_dianzan, "field 'tv_dianzan'");
        target.tv_dianzan = finder.castView(view, R.id.tv_dianzan, "field 'tv_dianzan'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_sc, "field 'iv_sc'");
        target.iv_sc = finder.castView(view, R.id.iv_sc, "field 'iv_sc'");
        // The refresh layout is stored here, and the activity attaches its refresh and load-more
        // listeners to it afterwards.
        view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
        target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
        view = finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan'");
        target.iv_zan = finder.castView(view, R.id.iv_zan, "field 'iv_zan'");
        view = finder.findRequiredView(source, R.id.list_view_pic, "field 'list_view_pic'");
        target.list_view_pic = finder.castView(view, R.id.list_view_pic, "field 'list_view_pic'");
        // The video view is bound for image posts too, because the activity pauses, resumes and
        // releases it whatever the post type.
        view = finder.findRequiredView(source, R.id.player, "field 'player'");
        target.player = finder.castView(view, R.id.player, "field 'player'");
        view = finder.findRequiredView(source, R.id.ll_no_ly, "field 'll_no_ly'");
        target.ll_no_ly = finder.castView(view, R.id.ll_no_ly, "field 'll_no_ly'");
        view = finder.findRequiredView(source, R.id.tv_ly_title, "field 'tv_ly_title'");
        target.tv_ly_title = finder.castView(view, R.id.tv_ly_title, "field 'tv_ly_title'");
        view = finder.findRequiredView(source, R.id.tv_gz, "field 'tv_gz' and method 'onViewClicked'");
        target.tv_gz = finder.castView(view, R.id.tv_gz, "field 'tv_gz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frame_banner, "field 'frame_banner'");
        target.frame_banner = finder.castView(view, R.id.frame_banner, "field 'frame_banner'");
        // This view and the five after it have no field in the activity; they are looked up only
        // to attach the click forwarder, so the layout must still contain them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ly, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_dianzan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_fx, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sc, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the twenty bound fields are set to null; the click listeners stay attached to their
     * views, and the views themselves are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.tv_all_title = null;
        target.tv_right = null;
        target.listView = null;
        target.tv_liuyan = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_content = null;
        target.tv_liulan = null;
        target.tv_pl = null;
        target.tv_dianzan = null;
        target.iv_avatar = null;
        target.iv_sc = null;
        target.mLayoutBase = null;
        target.iv_zan = null;
        target.list_view_pic = null;
        target.player = null;
        target.ll_no_ly = null;
        target.tv_ly_title = null;
        target.tv_gz = null;
        target.frame_banner = null;
    }
}
