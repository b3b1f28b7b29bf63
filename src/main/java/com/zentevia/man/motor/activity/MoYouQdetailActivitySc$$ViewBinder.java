/*
 * Connects the post detail activity to its layout. bind looks up each view by resource id, casts
 * it into the matching activity field and hooks ten views to the activity's single onViewClicked
 * handler. unbind clears those fields again so they no longer point into the view tree. Every
 * lookup reads from source, so bind only works once the activity's content view holds these ids.
 * Click routing all goes through one method, which then decides what to do by switching on the
 * view id.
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
 * Generic over T, so the same binder serves the activity and any subclass of it. It reads and
 * writes the activity's package-private fields directly, which is why it lives in the same
 * package.
 */
public class MoYouQdetailActivitySc$$ViewBinder<T extends MoYouQdetailActivitySc> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids fails right here
     * with an error naming the field or method. Without this, the gap would only show later as a
     * null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_all_title = finder.castView(finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        View view;
        // tv_right is both stored and clickable, so the lookup result is kept in view and reused
        // for the cast and for the listener instead of being looked up twice.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being dispatched, so a double tap does not fire the handler twice. The activity adds its
        // own util.check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    // Passes the clicked view through so onViewClicked can switch on its id. All
                    // ten listeners in this method call the same target method.
                    target.onViewClicked(p0

                    );
            }
        });

        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_liuyan, "field 'tv_liuyan' and method 'onViewClicked'");
        target.tv_liuyan = finder.castView(view, R.id.tv_liuyan, "field 'tv_liuyan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    target.onViewClicked(p0

                    );
            }
        });

        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.tv_liulan = finder.castView(finder.findRequiredView(source, R.id.tv_liulan, "field 'tv_liulan'"), R.id.tv_liulan, "field 'tv_liulan'");
        target.tv_pl = finder.castView(finder.findRequiredView(source, R.id.tv_pl, "field 'tv_pl'"), R.id.tv_pl, "field 'tv_pl'");
        target.tv_dianzan = finder.castView(finder.findRequiredView(source, R.id.tv_dianzan, "field 'tv_dianzan'"), R.id.tv_dianzan, "field 'tv_dianzan'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    target.onViewClicked(p0

                    );
            }
        });

        target.iv_sc = finder.castView(finder.findRequiredView(source, R.id.iv_sc, "field 'iv_sc'"), R.id.iv_sc, "field 'iv_sc'");
        target.mLayoutBase = finder.castView(finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'"), R.id.mLayoutBase, "field 'mLayoutBase'");
        target.iv_zan = finder.castView(finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan'"), R.id.iv_zan, "field 'iv_zan'");
        target.list_view_pic = finder.castView(finder.findRequiredView(source, R.id.list_view_pic, "field 'list_view_pic'"), R.id.list_view_pic, "field 'list_view_pic'");
        // castView checks that the found view really is a VideoView. Swapping the layout's player
        // for another class therefore fails at bind time, not at the first player call.
        target.player = finder.castView(finder.findRequiredView(source, R.id.player, "field 'player'"), R.id.player, "field 'player'");
        target.ll_no_ly = finder.castView(finder.findRequiredView(source, R.id.ll_no_ly, "field 'll_no_ly'"), R.id.ll_no_ly, "field 'll_no_ly'");
        target.tv_ly_title = finder.castView(finder.findRequiredView(source, R.id.tv_ly_title, "field 'tv_ly_title'"), R.id.tv_ly_title, "field 'tv_ly_title'");
        view = finder.findRequiredView(source, R.id.tv_gz, "field 'tv_gz' and method 'onViewClicked'");
        target.tv_gz = finder.castView(view, R.id.tv_gz, "field 'tv_gz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    target.onViewClicked(p0

                    );
            }
        });

        target.frame_banner = finder.castView(finder.findRequiredView(source, R.id.frame_banner, "field 'frame_banner'"), R.id.frame_banner, "field 'frame_banner'");
        // iv_back and the five ll_ rows below are click targets only, with no field. They are
        // looked up, given a listener and then left unreferenced, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    target.onViewClicked(p0

                    );
            }
        });

        view = finder.findRequiredView(source, R.id.ll_ly, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    target.onViewClicked(p0

                    );
            }
        });

        // ll_pl is wired up here, but onViewClicked has no case for its id. A tap on it passes the
        // debounce and the activity's check, then changes nothing.
        view = finder.findRequiredView(source, R.id.ll_pl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    target.onViewClicked(p0

                    );
            }
        });

        view = finder.findRequiredView(source, R.id.ll_dianzan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    target.onViewClicked(p0

                    );
            }
        });

        view = finder.findRequiredView(source, R.id.ll_fx, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    target.onViewClicked(p0

                    );
            }
        });

        view = finder.findRequiredView(source, R.id.ll_sc, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                    target.onViewClicked(p0

                    );
            }
        });

    }

    /**
     * Clears the same twenty fields that bind assigns. The click listeners set in bind are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        // The activity's null check on mLayoutBase in refreshFail and refreshSuccess relies on
        // this field becoming null here.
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
