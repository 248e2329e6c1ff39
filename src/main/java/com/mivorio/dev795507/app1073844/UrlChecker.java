package com.mivorio.dev795507.app1073844;

import android.net.Uri;

/** Sorts the links that the web page follows. */
public final class UrlChecker {
    private UrlChecker() {
    }

    /** Links of the app's own scheme, which other apps open. */
    public static boolean isExternalUrl(Uri uri) {
        return "mivorio".equals(uri.getScheme());
    }

    /** Links kept from leaving the app, so they load in place: the bundled pages and blank pages. */
    public static boolean isBlocked(Uri uri) {
        return "file".equals(uri.getScheme()) || "about".equals(uri.getScheme());
    }

    /** The link without its fragment, which the app that takes it does not expect. */
    public static Uri getPart(Uri uri) {
        return uri.buildUpon().fragment(null).build();
    }

    /** The name that a message shows for the link: its host, or what follows its scheme. */
    public static String getDisplayName(Uri uri) {
        return uri.getHost() != null ? uri.getHost() : uri.getSchemeSpecificPart();
    }

    /** The name without control characters or surrounding blanks. */
    public static String sanitize(String name) {
        return name == null ? "" : name.replaceAll("\\p{Cntrl}", "").trim();
    }
}
