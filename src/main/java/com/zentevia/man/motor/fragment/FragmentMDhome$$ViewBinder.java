/*
 * Binds the views of a FragmentMDhome layout to the fragment's fields and sends their clicks to
 * it. bind looks up each view id in source through the ButterKnife finder, casts it to the type of
 * the matching field and stores it on target. For 20 of the ids, bind also attaches a debouncing
 * click listener that passes the clicked view to target.onViewClicked, so that one method must
 * tell the views apart. unbind later sets all 26 stored fields back to null. bind must run before
 * the fragment reads any of these fields, and they hold views only between bind and unbind.
 */
package com.zentevia.man.motor.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MapScaleView;
import com.zentevia.man.motor.myView.MarqueeTextView;

/**
 * T is bounded by FragmentMDhome so the binder can write the fragment's view fields and call its
 * onViewClicked directly, which means those members must be reachable from this package and cannot
 * be private.
 */
public class FragmentMDhome$$ViewBinder<T extends FragmentMDhome> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each id that needs both a field and a listener, so the view is looked up once
        // and then both cast and given its listener.
        View view;
        // findRequiredView fails with an exception that quotes this description when the id is
        // absent from source, so every id in bind must exist in the layout being bound; none of
        // them is optional.
        view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClicked'");
        // castView takes its target type from the field being assigned; if the layout puts a view
        // of another class under this id, the failure happens here at bind time rather than later
        // inside the fragment.
        target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
        // A DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
        // thread. That state is shared by all these listeners, so a quick second tap on this view
        // or any other bound view is dropped, and onViewClicked does not run twice for one
        // gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view object itself, the same one looked up above, so
                // onViewClicked has to distinguish callers from the view it receives.
                target.onViewClicked(clicked);
            }
        });
        // Views that the fragment only reads get a field but no listener, so taps on them never
        // reach onViewClicked.
        target.tv_price = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tv_car_type' and method 'onViewClicked'");
        target.tv_car_type = finder.castView(view, R.id.tv_car_type, "field 'tv_car_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.box_xieyi = finder.castView(finder.findRequiredView(source, R.id.box_xieyi, "field 'box_xieyi'"), R.id.box_xieyi, "field 'box_xieyi'");
        target.iv_sscf = finder.castView(finder.findRequiredView(source, R.id.iv_sscf, "field 'iv_sscf'"), R.id.iv_sscf, "field 'iv_sscf'");
        target.iv_sscf_sj = finder.castView(finder.findRequiredView(source, R.id.iv_sscf_sj, "field 'iv_sscf_sj'"), R.id.iv_sscf_sj, "field 'iv_sscf_sj'");
        view = finder.findRequiredView(source, R.id.rl_wwc, "field 'rl_wwc' and method 'onViewClicked'");
        target.rl_wwc = finder.castView(view, R.id.rl_wwc, "field 'rl_wwc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_sscf = finder.castView(finder.findRequiredView(source, R.id.ll_sscf, "field 'll_sscf'"), R.id.ll_sscf, "field 'll_sscf'");
        view = finder.findRequiredView(source, R.id.ll_sscf_sj, "field 'll_sscf_sj' and method 'onViewClicked'");
        target.ll_sscf_sj = finder.castView(view, R.id.ll_sscf_sj, "field 'll_sscf_sj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.marqueeTv = finder.castView(finder.findRequiredView(source, R.id.marqueeTv, "field 'marqueeTv'"), R.id.marqueeTv, "field 'marqueeTv'");
        target.ll_note = finder.castView(finder.findRequiredView(source, R.id.ll_note, "field 'll_note'"), R.id.ll_note, "field 'll_note'");
        target.rl_all = finder.castView(finder.findRequiredView(source, R.id.rl_all, "field 'rl_all'"), R.id.rl_all, "field 'rl_all'");
        view = finder.findRequiredView(source, R.id.ll_fb_2, "field 'll_fb_2' and method 'onViewClicked'");
        target.ll_fb_2 = finder.castView(view, R.id.ll_fb_2, "field 'll_fb_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_btm = finder.castView(finder.findRequiredView(source, R.id.ll_btm, "field 'll_btm'"), R.id.ll_btm, "field 'll_btm'");
        target.ll_fb_1 = finder.castView(finder.findRequiredView(source, R.id.ll_fb_1, "field 'll_fb_1'"), R.id.ll_fb_1, "field 'll_fb_1'");
        target.ll_sj_fb = finder.castView(finder.findRequiredView(source, R.id.ll_sj_fb, "field 'll_sj_fb'"), R.id.ll_sj_fb, "field 'll_sj_fb'");
        // The cast for each id depends only on the declared type of the field, so changing a
        // field's type in the fragment requires the view the layout places at that id to be of a
        // matching class.
        target.home_map_scaleView = finder.castView(finder.findRequiredView(source, R.id.home_map_scaleView, "field 'home_map_scaleView'"), R.id.home_map_scaleView, "field 'home_map_scaleView'");
        view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onViewClicked'");
        target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sj_start, "field 'tv_sj_start' and method 'onViewClicked'");
        target.tv_sj_start = finder.castView(view, R.id.tv_sj_start, "field 'tv_sj_start'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sj_end, "field 'tv_sj_end' and method 'onViewClicked'");
        target.tv_sj_end = finder.castView(view, R.id.tv_sj_end, "field 'tv_sj_end'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cf_sj_time, "field 'tv_cf_sj_time' and method 'onViewClicked'");
        target.tv_cf_sj_time = finder.castView(view, R.id.tv_cf_sj_time, "field 'tv_cf_sj_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_jiangli = finder.castView(finder.findRequiredView(source, R.id.tv_jiangli, "field 'tv_jiangli'"), R.id.tv_jiangli, "field 'tv_jiangli'");
        target.tv_yuan_jia = finder.castView(finder.findRequiredView(source, R.id.tv_yuan_jia, "field 'tv_yuan_jia'"), R.id.tv_yuan_jia, "field 'tv_yuan_jia'");
        view = finder.findRequiredView(source, R.id.tv_cf_sj, "field 'tv_cf_sj' and method 'onViewClicked'");
        target.tv_cf_sj = finder.castView(view, R.id.tv_cf_sj, "field 'tv_cf_sj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_dq_ms = finder.castView(finder.findRequiredView(source, R.id.tv_dq_ms, "field 'tv_dq_ms'"), R.id.tv_dq_ms, "field 'tv_dq_ms'");
        view = finder.findRequiredView(source, R.id.iv_qh, "field 'iv_qh' and method 'onViewClicked'");
        target.iv_qh = finder.castView(view, R.id.iv_qh, "field 'iv_qh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here to the end of bind, each id is looked up only to receive a listener. The view
        // is not stored on target, the description names only the method, and unbind has nothing
        // to clear for it, yet the id is still required in the layout.
        view = finder.findRequiredView(source, R.id.ib_dw, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_jia, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_jian, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_fb, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zxgd, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_fb_sj, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_jiangli, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Like every listener-only id above, this one keeps its listener after unbind, because
        // unbind clears fields and removes no listeners.
        view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the references that bind stored, so the target no longer holds these views once its
     * view hierarchy is released. It takes no finder or source and detaches no click listeners, so
     * a bound view clicked afterwards would still call onViewClicked on target.
     */
    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here, 26 in all. A field added to bind needs a
        // matching line here, or the target keeps a reference to its view after unbind.
        target.tv_start = null;
        target.tv_price = null;
        target.tv_car_type = null;
        target.box_xieyi = null;
        target.iv_sscf = null;
        target.iv_sscf_sj = null;
        target.rl_wwc = null;
        target.ll_sscf = null;
        target.ll_sscf_sj = null;
        target.marqueeTv = null;
        target.ll_note = null;
        target.rl_all = null;
        target.ll_fb_2 = null;
        target.ll_btm = null;
        target.ll_fb_1 = null;
        target.ll_sj_fb = null;
        target.home_map_scaleView = null;
        target.tv_end = null;
        target.tv_sj_start = null;
        target.tv_sj_end = null;
        target.tv_cf_sj_time = null;
        target.tv_jiangli = null;
        target.tv_yuan_jia = null;
        target.tv_cf_sj = null;
        target.tv_dq_ms = null;
        // After this call, fragment code that reads any of these fields gets null until bind runs
        // again.
        target.iv_qh = null;
    }
}
