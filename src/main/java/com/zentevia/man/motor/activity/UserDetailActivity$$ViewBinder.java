/*
 * Attaches UserDetailActivity's layout views to its fields and routes six of those views' clicks
 * to its onViewClicked method. bind looks up each id in source, casts it to the field's type and
 * stores it. For clickable ids it also sets a listener that forwards to the activity. unbind
 * clears the same 23 fields. Every lookup is required, so a layout without one of these ids fails
 * at bind time rather than later with a null field. The fields are assigned directly, so they must
 * not be private.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

/**
 * T may be UserDetailActivity or any subclass, so one binder serves both, since every field and
 * method used is declared on UserDetailActivity.
 */
public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder resolves ids against source, which for an activity binding is the activity
     * itself. Each pair of lines finds a view and then casts it, reusing the one view local
     * throughout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent. The quoted description names the field or
        // method in that error, which makes a layout mismatch traceable.
        view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
        target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // iv_avatar is both a bound field and a click source, so the description names both. The
        // listener set just below attaches to this same view.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicking after the previous one. Together with the activity's own util.check this guards
        // against double taps. doClick hands the view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
        target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
        view = finder.findRequiredView(source, R.id.iv_sj, "field 'iv_sj'");
        target.iv_sj = finder.castView(view, R.id.iv_sj, "field 'iv_sj'");
        view = finder.findRequiredView(source, R.id.iv_rz, "field 'iv_rz'");
        target.iv_rz = finder.castView(view, R.id.iv_rz, "field 'iv_rz'");
        view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
        target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
        view = finder.findRequiredView(source, R.id.tv_rz, "field 'tv_rz'");
        target.tv_rz = finder.castView(view, R.id.tv_rz, "field 'tv_rz'");
        view = finder.findRequiredView(source, R.id.tv_age_zy, "field 'tv_age_zy'");
        target.tv_age_zy = finder.castView(view, R.id.tv_age_zy, "field 'tv_age_zy'");
        view = finder.findRequiredView(source, R.id.tv_ads, "field 'tv_ads'");
        target.tv_ads = finder.castView(view, R.id.tv_ads, "field 'tv_ads'");
        view = finder.findRequiredView(source, R.id.tv_cz, "field 'tv_cz'");
        target.tv_cz = finder.castView(view, R.id.tv_cz, "field 'tv_cz'");
        view = finder.findRequiredView(source, R.id.tv_zc, "field 'tv_zc'");
        target.tv_zc = finder.castView(view, R.id.tv_zc, "field 'tv_zc'");
        view = finder.findRequiredView(source, R.id.tv_cs, "field 'tv_cs'");
        target.tv_cs = finder.castView(view, R.id.tv_cs, "field 'tv_cs'");
        view = finder.findRequiredView(source, R.id.tv_jieshao, "field 'tv_jieshao'");
        target.tv_jieshao = finder.castView(view, R.id.tv_jieshao, "field 'tv_jieshao'");
        view = finder.findRequiredView(source, R.id.tv_fd, "field 'tv_fd'");
        target.tv_fd = finder.castView(view, R.id.tv_fd, "field 'tv_fd'");
        view = finder.findRequiredView(source, R.id.tv_jd, "field 'tv_jd'");
        target.tv_jd = finder.castView(view, R.id.tv_jd, "field 'tv_jd'");
        // tv_gz is stored because the activity restyles it after follow requests. It also has a
        // listener because tapping it sends the follow or unfollow request.
        view = finder.findRequiredView(source, R.id.tv_gz, "field 'tv_gz' and method 'onViewClicked'");
        target.tv_gz = finder.castView(view, R.id.tv_gz, "field 'tv_gz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // tv_sx is stored so its visibility can follow the follow state, and it is clickable to
        // open a chat.
        view = finder.findRequiredView(source, R.id.tv_sx, "field 'tv_sx' and method 'onViewClicked'");
        target.tv_sx = finder.castView(view, R.id.tv_sx, "field 'tv_sx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_gz_num, "field 'tv_gz_num'");
        target.tv_gz_num = finder.castView(view, R.id.tv_gz_num, "field 'tv_gz_num'");
        view = finder.findRequiredView(source, R.id.tv_fs_num, "field 'tv_fs_num'");
        target.tv_fs_num = finder.castView(view, R.id.tv_fs_num, "field 'tv_fs_num'");
        view = finder.findRequiredView(source, R.id.tb_tab, "field 'tb_tab'");
        target.tb_tab = finder.castView(view, R.id.tb_tab, "field 'tb_tab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.ll_sfc_rz, "field 'll_sfc_rz'");
        target.ll_sfc_rz = finder.castView(view, R.id.ll_sfc_rz, "field 'll_sfc_rz'");
        // iv_back, ll_gz and ll_fs have no fields on the activity. Only their listeners are set,
        // and those views are never touched again after binding.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_gz, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_fs, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are cleared. The listeners set in bind stay on the views, so
     * unbind does not stop clicks reaching onViewClicked while those views are still shown.
     */
    @Override public void unbind(T target) {
        target.tv_all_title = null;
        target.tv_name = null;
        target.iv_avatar = null;
        target.iv_sex = null;
        target.iv_sj = null;
        target.iv_rz = null;
        target.tv_id = null;
        target.tv_rz = null;
        target.tv_age_zy = null;
        target.tv_ads = null;
        target.tv_cz = null;
        target.tv_zc = null;
        target.tv_cs = null;
        target.tv_jieshao = null;
        target.tv_fd = null;
        target.tv_jd = null;
        target.tv_gz = null;
        target.tv_sx = null;
        target.tv_gz_num = null;
        target.tv_fs_num = null;
        target.tb_tab = null;
        target.viewpager = null;
        target.ll_sfc_rz = null;
    }
}
