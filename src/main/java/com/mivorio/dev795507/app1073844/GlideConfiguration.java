package com.mivorio.dev795507.app1073844;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.d.a;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements a {
    @Override
    public final void a(GlideBuilder builder) {
        // Decode images as full 32-bit ARGB rather than a lower-precision format.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
