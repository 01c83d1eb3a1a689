package app.ralrafen.callbacks;

import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;

/**
 * Captures key, delay and the composite so handleRalraFenError can be reached through a
 * one-argument callback. The argument must be a Throwable.
 */
public final class RalraFenErrorHandler implements Function1 {
    public final RalraFenController controller;
    public final String key;
    public final long delayMillis;
    public final CompositeDisposable disposables;

    public RalraFenErrorHandler(RalraFenController controller, String key, long delayMillis, CompositeDisposable disposables) {
        this.controller = controller;
        this.key = key;
        this.delayMillis = delayMillis;
        this.disposables = disposables;
    }

    @Override
    public final Object invoke(Object obj) {
        return RalraFenController.handleRalraFenError(this.controller, this.key, this.delayMillis, this.disposables, (Throwable) obj);
    }
}
