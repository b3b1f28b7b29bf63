// Stand-in for google flexbox: the main-axis direction constants.
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}
