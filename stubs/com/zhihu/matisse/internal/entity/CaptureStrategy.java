// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity, not served): where a
// photo taken from the picker is stored and which FileProvider shares it with the camera.
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker goes.
 */
public class CaptureStrategy {

    /** In the public Pictures folder when true, else in the app's own Pictures folder. */
    public final boolean isPublic;
    /** The authority of the app's FileProvider. */
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
