// Stand-in for Matisse's Item (com.zhihu.matisse.internal.entity, not served): one picture or
// video of the MediaStore as the picker lists it.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/**
 * One picture or video that the picker lists.
 */
public class Item {

    /** The MediaStore id. */
    public final long id;
    /** The MediaStore mime type, e.g. "image/jpeg". */
    public final String mimeType;
    /** The content uri. */
    public final Uri uri;
    /** The size in bytes. */
    public final long size;
    /** The file path the MediaStore gives (may be null). */
    public final String path;

    public Item(long id, String mimeType, Uri uri, long size, String path) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.size = size;
        this.path = path;
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
