// Stand-in for google flexbox: the wrap-mode constants.
package com.google.android.flexbox;

public @interface FlexWrap {
    int WRAP = 1;
}
