package com.mivorio.dev795507.app1073844.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for an ad service's banner view. No ad service is part of this app, so the banner slot
 * shows a plain box that names its placement.
 */
public class BannerPlaceholder extends TextView {
    public BannerPlaceholder(Context context, String placement) {
        super(context);
        setText("Ad: " + placement);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF333333);
        setBackgroundColor(0xFFE0E0E0);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
