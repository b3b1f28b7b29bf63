/*
 * Meets ButterKnife's binder contract for BarLayoutActivity with an empty bind and unbind, because
 * that activity binds no fields or click ids.
 */
package com.zentevia.man.motor.activity;

import butterknife.ButterKnife;

@SuppressWarnings("unchecked")
public class BarLayoutActivity$$ViewBinder<T extends BarLayoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override
  public void unbind(T target) {
  }
}
