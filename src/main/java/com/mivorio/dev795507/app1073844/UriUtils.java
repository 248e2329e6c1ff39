package com.mivorio.dev795507.app1073844;

import android.net.Uri;

/** Builds the Uri that a followed link hands on. */
public final class UriUtils {
    private UriUtils() {
    }

    /** The link's Uri with its scheme in lower case. The int is the caller's own value, handed on unread. */
    public static Uri buildUri(Uri uri, int use) {
        return uri.normalizeScheme();
    }

    /** The same, for a link to fetch, which must be absolute; throws IllegalArgumentException otherwise. */
    public static Uri buildUri(Uri uri) {
        if (!uri.isAbsolute()) {
            throw new IllegalArgumentException("Not an absolute link: " + uri);
        }
        return uri.normalizeScheme();
    }
}
