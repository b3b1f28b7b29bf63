/*
 * Binds a JianyiTousuActivity to its layout. bind looks up six required views by id: the title,
 * two check boxes, two text inputs and the picture grid. It casts each to its field's type and
 * assigns it, then gives the back and ok views debounced listeners that both call onViewClicked.
 * unbind nulls the six fields; the listeners stay on their views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.PullableGridView2;

public class JianyiTousuActivity$$ViewBinder<T extends JianyiTousuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // Each lookup throws with its description string if the id is missing from the layout, so
        // binding stops at the first absent view.
        target.tv_all_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'"), R.id.tv_all_title, "field 'tv_all_title'");
        target.box_jy = finder.castView((View) finder.findRequiredView(source, R.id.box_jy, "field 'box_jy'"), R.id.box_jy, "field 'box_jy'");
        target.box_ts = finder.castView((View) finder.findRequiredView(source, R.id.box_ts, "field 'box_ts'"), R.id.box_ts, "field 'box_ts'");
        target.et_content = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
        target.et_phone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        target.gv_pic = finder.castView((View) finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'"), R.id.gv_pic, "field 'gv_pic'");
        View view;
        // Both click targets share onViewClicked, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Nulling mirrors the six assignments in bind.
        target.tv_all_title = null;
        target.box_jy = null;
        target.box_ts = null;
        target.et_content = null;
        target.et_phone = null;
        target.gv_pic = null;
    }
}
