/*
 * A one-argument callback that takes a Disposable and asks postAddListener to add the stored
 * listener to the stored player, then returns Unit.
 */
package ch.blick.news.widgets.extensions;

import androidx.media3.exoplayer.ExoPlayer;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExoPlayerDisposableCallback implements Function1 {

    public final ExoPlayer player;

    public final ExoPlayerEventListener listener;

    public ExoPlayerDisposableCallback(ExoPlayer player, ExoPlayerEventListener listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object object) {
        // Throws ClassCastException if the argument is not a Disposable.
        Disposable disposable = (Disposable) object;
        ExoPlayerExtensionsKtKt.postAddListener(this.player, this.listener);
        return Unit.INSTANCE;
    }
}
