/*
 * Connects SetUpActivity to its inflated layout. bind looks up six views by resource id and stores
 * them in the activity's fields, then attaches a click listener to each of ten more views. Every
 * one of those listeners forwards to target.onViewClicked, so that single method must tell the
 * views apart by id. unbind clears only the six stored fields, and the ten listeners stay attached
 * to their views. The order of lookups does not matter, because each uses its own id and the local
 * view is only scratch.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class SetUpActivity$$ViewBinder<T extends SetUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when source holds no view with that id, so
   * every id used here must exist in the layout the activity inflates. castView then checks the
   * found view against the field's declared type and reports a mismatch with the same description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_hc, "field 'tv_hc'");
    target.tv_hc = finder.castView(view, R.id.tv_hc, "field 'tv_hc'");
    view = finder.findRequiredView(source, R.id.tv_is_bd, "field 'tv_is_bd'");
    target.tv_is_bd = finder.castView(view, R.id.tv_is_bd, "field 'tv_is_bd'");
    view = finder.findRequiredView(source, R.id.tv_zcsb, "field 'tv_zcsb'");
    target.tv_zcsb = finder.castView(view, R.id.tv_zcsb, "field 'tv_zcsb'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'iv_msg'");
    target.iv_msg = finder.castView(view, R.id.iv_msg, "field 'iv_msg'");
    view = finder.findRequiredView(source, R.id.tv_red_up, "field 'tv_red_up'");
    target.tv_red_up = finder.castView(view, R.id.tv_red_up, "field 'tv_red_up'");
    // From here on the views are not stored. Each gets a DebouncingOnClickListener that passes the
    // clicked view to onViewClicked, where view.getId() picks the action, so a new clickable id
    // needs both a block like this and a case in that method's switch.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tcdl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_up_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jjlxr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bbgx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the six fields set in bind are nulled; the click listeners still reference target until
   * their views are discarded.
   */
  @Override public void unbind(T target) {
    target.tv_all_title = null;
    target.tv_hc = null;
    target.tv_is_bd = null;
    target.tv_zcsb = null;
    target.iv_msg = null;
    target.tv_red_up = null;
  }
}
