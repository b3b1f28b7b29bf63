// Stand-in for com.luck.picture.lib:PictureSelector 2.2.x (not served by any registry).
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Intent extra holding the whole selection (a List of LocalMedia). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final int TYPE_IMAGE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
