/*
 * Runs a ValneBexViewModel completion step as an RxJava Action: kind 0 calls onLoadFinished, and
 * any other kind calls onSaveFinished, each with the model as its only argument.
 */
package app.valnebex;

import ch.blick.news.topic.ui.settings.ValneBexViewModel;

import io.reactivex.functions.Action;

public final class ValneBexViewModelAction implements Action {
    public final int kind;
    public final ValneBexViewModel model;
    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                ValneBexViewModel.onLoadFinished(this.model);
                return;
            // Only kind 0 picks the load step; 1, 2 or a negative value all run the save step.
            default:
                ValneBexViewModel.onSaveFinished(this.model);
                return;
        }
    }

    public ValneBexViewModelAction(ValneBexViewModel valneBexViewModel, int kind) {
        this.kind = kind;
        this.model = valneBexViewModel;
    }
}
