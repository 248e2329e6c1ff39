package com.mivorio.dev795507.app1073844.ads;

/** The ad placements of the screens. */
public final class AdSettings {
    /** The photo viewer's banner. */
    public static final String CONTENT = "content";

    private AdSettings() {
    }

    public static final class Banner {
        /** The banner of the photo grid and the web page. */
        public static final String bannerPlacement = "banner";

        private Banner() {
        }
    }
}
