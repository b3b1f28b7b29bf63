// Stand-in for com.jph.takephoto:takephoto_library (not served by any registry).
package com.jph.takephoto.model;

public class TImage {
    public enum FromType {
        CAMERA, OTHER
    }

    private final String originalPath;

    private TImage(String originalPath, FromType fromType) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
