/*
 * Supplies one of three things from a CydeVoControlsViewModel through a Kotlin Function0: its
 * layout, its volume subject, or its subtitles subject, chosen by classId.
 */
package app.bites;

import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsViewModel;

import kotlin.jvm.functions.Function0;

public final class BitesControlsSupplier implements Function0 {
    public final CydeVoControlsViewModel viewModel;
    public final int classId;

    public BitesControlsSupplier(CydeVoControlsViewModel cydeVoControlsViewModel, int i) {
        this.classId = i;
        this.viewModel = cydeVoControlsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke calls the static accessor again, so nothing is cached here. Ids other than 0
        // and 1 return the subtitles subject.
        switch (this.classId) {
            case 0:
                return CydeVoControlsViewModel.layoutOfModel(this.viewModel);
            case 1:
                return CydeVoControlsViewModel.volumeSubjectFor(this.viewModel);
            default:
                return CydeVoControlsViewModel.subtitlesSubjectFor(this.viewModel);
        }
    }
}
