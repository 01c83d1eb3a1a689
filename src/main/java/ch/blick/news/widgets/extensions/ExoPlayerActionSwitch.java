/*
 * Wraps a player, a listener and a mode flag in a no-argument callback that attaches or detaches
 * the listener on the player immediately through the extension helpers, then returns Unit.
 */
package ch.blick.news.widgets.extensions;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExoPlayerActionSwitch implements Function0 {

    // 0 removes the listener, any other value adds it
    public final int action;

    public final ExoPlayer player;

    public final ExoPlayerEventListener listener;

    public ExoPlayerActionSwitch(ExoPlayer player, ExoPlayerEventListener listener, int action) {
        this.action = action;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // Any nonzero action, such as 1 or -1, takes the add branch; only exactly 0 reaches
        // removeListenerNow.
        if (this.action != 0) {
            ExoPlayerExtensionsKtKt.addListenerNow(this.player, this.listener);
            return Unit.INSTANCE;
        }
        ExoPlayerExtensionsKtKt.removeListenerNow(this.player, this.listener);
        return Unit.INSTANCE;
    }
}
