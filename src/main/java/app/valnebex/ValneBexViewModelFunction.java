/*
 * Exposes ValneBexViewModel callbacks for the subscription start and the failure of its load and
 * save work as Kotlin one-argument functions, with kind choosing which callback runs.
 */
package app.valnebex;

import ch.blick.news.topic.ui.settings.ValneBexViewModel;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class ValneBexViewModelFunction implements Function1 {
    public final int kind;
    public final ValneBexViewModel model;

    @Override public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 3 cast to Disposable and kinds 1 and 2 to Throwable, so each instance
            // must go to a callback that supplies that type; kind 3 and any unlisted kind share
            // the save-subscribed branch.
            case 0:
                return ValneBexViewModel.onLoadSubscribed(this.model, (Disposable) obj);
            case 1:
                return ValneBexViewModel.onLoadFailed(this.model, (Throwable) obj);
            case 2:
                return ValneBexViewModel.onSaveFailed(this.model, (Throwable) obj);
            default:
                return ValneBexViewModel.onSaveSubscribed(this.model, (Disposable) obj);
        }
    }

    public ValneBexViewModelFunction(ValneBexViewModel valneBexViewModel, int kind) {
        this.kind = kind;
        this.model = valneBexViewModel;
    }
}
