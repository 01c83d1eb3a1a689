/*
 * Adapts CydeVoControlsView click handlers to a Kotlin Function1 that takes the clicked View. The
 * view model is bound at construction and the handler is picked by classId. The result is whatever
 * the chosen handler returns.
 */
package app.bites;

import android.view.View;

import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsViewModel;

import kotlin.jvm.functions.Function1;

public final class BitesControlsFunction implements Function1 {
    public final CydeVoControlsViewModel viewModel;
    public final int classId;

    public BitesControlsFunction(CydeVoControlsViewModel cydeVoControlsViewModel, int i) {
        this.classId = i;
        this.viewModel = cydeVoControlsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch casts the argument to View, so passing anything else throws
        // ClassCastException. Ids 0 to 3 are named, and 4, anything higher, or a negative id
        // reaches onMoreClicked.
        switch (this.classId) {
            case 0:
                return CydeVoControlsView.onPlayPauseClicked(this.viewModel, (View) obj);
            case 1:
                return CydeVoControlsView.onMuteClicked(this.viewModel, (View) obj);
            case 2:
                return CydeVoControlsView.onSubtitlesClicked(this.viewModel, (View) obj);
            case 3:
                return CydeVoControlsView.onShareClicked(this.viewModel, (View) obj);
            default:
                return CydeVoControlsView.onMoreClicked(this.viewModel, (View) obj);
        }
    }
}
