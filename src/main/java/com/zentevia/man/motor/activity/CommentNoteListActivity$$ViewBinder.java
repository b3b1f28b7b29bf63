/*
 * Looks up the activity's title text, empty-state text, no-network panel, refresh layout and list
 * view in the source view and stores each in the matching field of the target. It also sends
 * clicks on the back and retry views to the target's onViewClicked through a debouncing listener.
 * Each lookup is required, so a layout missing any of these ids fails inside bind instead of
 * leaving a null field. unbind clears the five view fields but leaves the click listeners on their
 * views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentNoteListActivity$$ViewBinder<T extends CommentNoteListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
        target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
        view = finder.findRequiredView(source, R.id.re_no_net, "field 're_no_net'");
        target.re_no_net = finder.castView(view, R.id.re_no_net, "field 're_no_net'");
        view = finder.findRequiredView(source, R.id.mLayoutBase, "field 'mLayoutBase'");
        target.mLayoutBase = finder.castView(view, R.id.mLayoutBase, "field 'mLayoutBase'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // The description string names the field or method that needed the view, for the failure
        // message.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Debouncing stops a quick second tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Back and retry share one handler, and onViewClicked tells them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_agin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_all_title = null;
        target.tv_no_data = null;
        target.re_no_net = null;
        target.mLayoutBase = null;
        target.listView = null;
    }
}
