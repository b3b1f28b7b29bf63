// Stand-in for com.luck.picture.lib:PictureSelector 2.2.x (not served by any registry): one
// selected picture.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private boolean compressed;
    private String pictureType;

    public LocalMedia() {
    }

    /**
     * Duration and mimeType are dropped here; the library's LocalMedia stores them.
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setMimeType(int mimeType) {
    }

    public void setDuration(long duration) {
    }
}
