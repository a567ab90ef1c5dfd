// Stand-in for Matisse's Item (com.zhihu.matisse.internal.entity, not served): one picture or
// video of the MediaStore as the picker lists it.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/**
 * One picture or video that the picker lists.
 */
public class Item {

    /** The MediaStore mime type, e.g. "image/jpeg". */
    public final String mimeType;
    /** The content uri. */
    public final Uri uri;
    /** The size in bytes. */
    public final long size;
    /** The file path the MediaStore gives (may be null). */
    public final String path;

    public Item(String mimeType, Uri uri, long size, String path) {
        this.mimeType = mimeType;
        this.uri = uri;
        this.size = size;
        this.path = path;
    }
}
