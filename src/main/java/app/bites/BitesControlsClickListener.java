/*
 * Turns a click into a call on CydeVoControlsView with the stored view model and the clicked View.
 * classId 0 goes to onBackClicked, and any other value goes to onCloseClicked.
 */
package app.bites;

import android.view.View;

import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsViewModel;

public final class BitesControlsClickListener implements View.OnClickListener {
    public final CydeVoControlsViewModel viewModel;
    public final int classId;

    public BitesControlsClickListener(CydeVoControlsViewModel cydeVoControlsViewModel, int i) {
        this.classId = i;
        this.viewModel = cydeVoControlsViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched, so 1, or any other id, selects the close handler.
        switch (this.classId) {
            case 0:
                CydeVoControlsView.onBackClicked(this.viewModel, view);
                return;
            default:
                CydeVoControlsView.onCloseClicked(this.viewModel, view);
                return;
        }
    }
}
