/*
 * One-method callback, onItemClick, passing an item position as int.
 */
package com.zentevia.man.motor.base.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
