/*
 * Adapts one ImaControlsViewModel into a View click listener. The integer id, fixed at
 * construction, picks which static ImaControlsView handler receives each click together with the
 * clicked view, and the listener holds no other state.
 */
package app.ima.listeners;

import android.view.View;

import ch.blick.news.seldato.ui.ima.ImaControlsView;
import ch.blick.news.seldato.ui.ima.ImaControlsViewModel;

public final class ImaControlsClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int id;
    public final ImaControlsViewModel target;

    public ImaControlsClickListener(ImaControlsViewModel imaControlsViewModel, int i) {
        this.id = i;
        this.target = imaControlsViewModel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        ImaControlsViewModel imaControlsViewModel = this.target;
        // Only ids 0 and 1 are matched exactly; any other value, negatives included, falls through
        // to the sound handler.
        switch (i) {
            case 0:
                ImaControlsView.dispatchFullscreenClick(imaControlsViewModel, view);
                return;
            case 1:
                ImaControlsView.dispatchPlayPauseClick(imaControlsViewModel, view);
                return;
            default:
                ImaControlsView.dispatchSoundClick(imaControlsViewModel, view);
                return;
        }
    }
}
