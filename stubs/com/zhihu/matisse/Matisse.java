// Stand-in for Matisse (com.zhihu.matisse, not served): the entry of a small media picker that
// lists the device's pictures or videos from the MediaStore and hands the chosen ones back.
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

/**
 * Starts a pick from a fragment, and reads its result.
 */
public final class Matisse {

    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    /** A pick whose result goes to the fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /** Chooses the media types offered; mediaTypeExclusive is kept only (the app passes false). */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    /** The content uris chosen, from the result intent. */
    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    /** The file paths chosen, from the result intent. */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    Fragment getFragment() {
        return fragment;
    }
}
