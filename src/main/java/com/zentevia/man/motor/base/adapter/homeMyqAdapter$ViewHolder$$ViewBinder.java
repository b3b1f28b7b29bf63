/*
 * Copies the views of an item_myq row into the matching fields of a homeMyqAdapter.ViewHolder and
 * clears them again. bind looks up each id in the source view through the ButterKnife Finder and
 * casts it to the type of its field. unbind sets the same seventeen fields back to null so the
 * holder stops referencing the row's views. ButterKnife finds this binder by the holder's class
 * name followed by $$ViewBinder, so the name must track the holder class.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.zentevia.man.motor.R;

/**
 * Binds every homeMyqAdapter.ViewHolder field from the item_myq layout. Each id is required, so a
 * missing view or a wrong view type fails at bind time.
 */
public class homeMyqAdapter$ViewHolder$$ViewBinder<T extends homeMyqAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
        target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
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
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        view = finder.findRequiredView(source, R.id.iv_single, "field 'iv_single'");
        target.iv_single = finder.castView(view, R.id.iv_single, "field 'iv_single'");
        view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
        target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
        view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
        target.iv_2 = finder.castView(view, R.id.iv_2, "field 'iv_2'");
        view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_3'");
        target.iv_3 = finder.castView(view, R.id.iv_3, "field 'iv_3'");
        // The view with id videoplayer must be a JZVideoPlayerStandard, since onBindView calls
        // setUp and thumbImageView on it.
        view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
        target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
        // ll_duo_pic holds the three small images and is hidden or shown as one block by
        // onBindView.
        view = finder.findRequiredView(source, R.id.ll_duo_pic, "field 'll_duo_pic'");
        target.ll_duo_pic = finder.castView(view, R.id.ll_duo_pic, "field 'll_duo_pic'");
        view = finder.findRequiredView(source, R.id.ll_dianzan, "field 'll_dianzan'");
        target.ll_dianzan = finder.castView(view, R.id.ll_dianzan, "field 'll_dianzan'");
        view = finder.findRequiredView(source, R.id.iv_dz, "field 'iv_dz'");
        target.iv_dz = finder.castView(view, R.id.iv_dz, "field 'iv_dz'");
        view = finder.findRequiredView(source, R.id.tv_gz, "field 'tv_gz'");
        target.tv_gz = finder.castView(view, R.id.tv_gz, "field 'tv_gz'");
    }

    /**
     * Clears exactly the fields bind set; a field added to the holder needs a line here and in
     * bind.
     */
    @Override public void unbind(T target) {
        target.tv_name = null;
        target.tv_tag = null;
        target.tv_time = null;
        target.tv_content = null;
        target.tv_liulan = null;
        target.tv_pl = null;
        target.tv_dianzan = null;
        target.iv_avatar = null;
        target.iv_single = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;
        target.videoplayer = null;
        target.ll_duo_pic = null;
        target.ll_dianzan = null;
        target.iv_dz = null;
        target.tv_gz = null;
    }
}
