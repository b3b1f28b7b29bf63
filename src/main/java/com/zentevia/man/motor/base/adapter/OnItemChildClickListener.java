/*
 * One-method callback, onItemChildClick, passing an int vid to the listener.
 */
package com.zentevia.man.motor.base.adapter;

public interface OnItemChildClickListener {
    void onItemChildClick(int vid);
}
