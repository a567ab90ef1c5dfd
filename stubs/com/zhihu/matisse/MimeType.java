// Stand-in for Matisse's MimeType (com.zhihu.matisse, not served): the media types a pick may
// offer, each matching one or more MediaStore mime type strings.
package com.zhihu.matisse;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * A kind of picture or video that the picker can offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp", "image/x-ms-bmp"),
    WEBP("image/webp"),
    MP4("video/mp4");

    private final String[] mimeTypes;

    MimeType(String... mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    /** The given types. */
    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    /** All picture types. */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** Whether a MediaStore mime type string is of this type. */
    public boolean matches(String mimeType) {
        return mimeType != null && Arrays.asList(mimeTypes).contains(mimeType.toLowerCase());
    }

    @Override
    public String toString() {
        return mimeTypes[0];
    }
}
