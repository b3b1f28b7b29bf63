// Stand-in for google flexbox: the main-axis alignment constants.
package com.google.android.flexbox;

public @interface JustifyContent {
    int FLEX_START = 0;
}
