package ch.blick.news.seldato.ui.blicktvplayer;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The player view that the video widgets and the floating player move between their containers. It
 * carries the view model of the player it shows; null until one is set.
 */
public class SeldaToPlayerView extends FrameLayout {
    @Nullable
    private SeldaToPlayerViewModel viewModel;

    public SeldaToPlayerView(Context context) {
        super(context);
    }

    @Nullable
    public SeldaToPlayerViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable SeldaToPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
