/*
 * Posts an ImageLoadTask to the view's message queue, so loading begins after pending UI work.
 * load and loadDeferred differ only in the flag, 0 or 1.
 */
package com.jwplayer.ui.support;

import android.widget.ImageView;

import images.ImageLoadTask;

public final class ImageViewLoader implements ImageLoader2 {
    @Override
    public void load(ImageView view, String url) {
        view.post(new ImageLoadTask(url, view, 0));
    }

    public void loadDeferred(ImageView view, String url) {
        view.post(new ImageLoadTask(url, view, 1));
    }
}
