// Stand-in for com.luck.picture.lib:PictureSelector 2.2.x (not served by any registry).
package com.luck.picture.lib.config;

import android.text.TextUtils;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return 2;
    }

    /** 1 for pictures (also when unknown), 2 for video, 3 for audio. */
    public static int pictureToVideo(String pictureType) {
        if (!TextUtils.isEmpty(pictureType)) {
            if (pictureType.startsWith("video")) {
                return 2;
            }
            if (pictureType.startsWith("audio")) {
                return 3;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
