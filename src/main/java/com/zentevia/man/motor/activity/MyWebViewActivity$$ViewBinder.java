/*
 * Wires MyWebViewActivity's layout views into its annotated fields and sends taps on the back icon
 * to its onViewClicked, following ButterKnife's binder contract. bind must run after the content
 * view exists, because each required lookup throws when its id is absent from source. unbind
 * clears the four stored fields so the views can be released.
 */
package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentevia.man.motor.R;

public class MyWebViewActivity$$ViewBinder<T extends MyWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_title, "field 'tv_all_title'");
    target.tv_all_title = finder.castView(view, R.id.tv_all_title, "field 'tv_all_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.ll_web, "field 'll_web'");
    target.ll_web = finder.castView(view, R.id.ll_web, "field 'll_web'");
    view = finder.findRequiredView(source, R.id.rl_all_top, "field 'rl_all_top'");
    target.rl_all_top = finder.castView(view, R.id.rl_all_top, "field 'rl_all_top'");
    // The back icon only gets a listener and is never stored. DebouncingOnClickListener ignores
    // taps that come in right after one it has just handled.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_all_title = null;
    target.tv_content = null;
    target.ll_web = null;
    target.rl_all_top = null;
  }
}
