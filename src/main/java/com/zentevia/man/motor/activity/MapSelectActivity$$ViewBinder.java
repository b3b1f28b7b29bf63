/*
 * Finds each MapSelectActivity view by id inside the given source, casts six of them into the
 * activity's fields, and gives seven of them a click listener that forwards to onViewClicked.
 * Every lookup is required, so bind must run only once the layout that holds these ids is in
 * place. unbind later nulls the six fields, but it leaves the click listeners attached to the
 * views.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MapScaleView;

public class MapSelectActivity$$ViewBinder<T extends MapSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if the id is not in source, binding stops with an error that
    // names the field given in the quoted text.
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.et_dizhi, "field 'et_dizhi'");
    target.et_dizhi = finder.castView(view, R.id.et_dizhi, "field 'et_dizhi'");
    view = finder.findRequiredView(source, R.id.tv_wz, "field 'tv_wz'");
    target.tv_wz = finder.castView(view, R.id.tv_wz, "field 'tv_wz'");
    // iv_znz is both a field and a click target, so the same view reference is cast into the field
    // and then given a listener.
    view = finder.findRequiredView(source, R.id.iv_znz, "field 'iv_znz' and method 'onViewClicked'");
    target.iv_znz = finder.castView(view, R.id.iv_znz, "field 'iv_znz'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
    // doClick. This spares onViewClicked from handling a burst of repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    target.home_map_scaleView = finder.castView(view, R.id.home_map_scaleView, "field 'home_map_scaleView'");
    // From here on, views are looked up only for their click listener, and none of them is stored
    // in a field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_dw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_jia, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_jian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the six fields are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.et_search = null;
    target.et_dizhi = null;
    target.tv_wz = null;
    target.iv_znz = null;
    target.home_map_scaleView = null;
  }
}
