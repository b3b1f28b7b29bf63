// Stand-in for the Tencent QQ open SDK (not served): keys of a Qzone share request.
package com.tencent.connect.share;

public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_IMAGE_URL = "imageUrl";
}
