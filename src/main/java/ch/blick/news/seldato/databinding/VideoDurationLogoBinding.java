/*
 * Wraps a FrameLayout root for the video duration logo layout. It has no child fields, inflate or
 * bind, so it is constructed directly.
 */
package ch.blick.news.seldato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoDurationLogoBinding implements ViewBinding {
    private final FrameLayout rootView;

    public VideoDurationLogoBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }
}
