/*
 * Contract for loading an image from a URL into an ImageView.
 */
package com.jwplayer.ui.support;

import android.widget.ImageView;

public interface ImageLoader2 {
    void load(ImageView view, String url);
}
