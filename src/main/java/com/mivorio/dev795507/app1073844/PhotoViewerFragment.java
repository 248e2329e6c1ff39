/*
 * A viewer page keeps its photo path, title, caption and caption flag in its arguments Bundle, so
 * a page the pager restores after recreation rebuilds the same view. onCreateView binds the texts
 * and asks ImageLoader for the photo. A cached drawable is set at once; otherwise the view's tag
 * holds the path until ImageLoadCallback sets the photo. setCaptionVisible writes the flag back to
 * the arguments, so the choice outlives the view.
 */
package com.mivorio.dev795507.app1073844;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of the photo viewer: the photo, its title and its caption. */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "captionVisible";

    private ImageLoader imageLoader;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // This is held only in a field, not in the arguments, so it is lost when the page is
        // restored; onCreateView then falls back to the shared instance.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString(ASSET_PATH);
        ImageView photo = view.findViewById(R.id.photo);
        // A long press on the photo opens the activity's context menu.
        registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        captionView = view.findViewById(R.id.caption);
        captionView.setText(args.getString(CAPTION));
        captionView.setVisibility(args.getBoolean(CAPTION_VISIBLE) ? View.VISIBLE : View.GONE);
        if (imageLoader == null) {
            // A page restored by the pager was not made by newInstance.
            imageLoader = ImageLoader.getInstance(getActivity());
        }
        // The tag is set before the load because ImageLoadCallback sets the photo only while the
        // tag still equals this path; if the view is rebound meanwhile, the older load is dropped.
        photo.setTag(assetPath);
        BitmapDrawable drawable = imageLoader.load(assetPath, new ImageLoadCallback(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // Cleared just as the callback clears it, marking the view as no longer waiting on a
            // load.
            photo.setTag(null);
        }
        return view;
    }

    /** Shows or hides the caption; a caption that the user asked to show fades in. */
    public void setCaptionVisible(boolean show, boolean visibilityChanged) {
        // Stored first, so a view created later, as after recreation, starts with the same
        // visibility.
        getArguments().putBoolean(CAPTION_VISIBLE, show);
        if (captionView != null) {
            captionView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (visibilityChanged && show) {
                AlphaAnimation fade = new AlphaAnimation(0, 1);
                fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
                captionView.startAnimation(fade);
            }
        }
    }
}
