/*
 * Function1 bound to one ExoPlayer that takes a Long. It returns isPlayingOnTick for action 0 and
 * progressEventFor for any other action, each called with that player and value.
 */
package app.delegates2;

import androidx.media3.exoplayer.ExoPlayer;

import ch.blick.news.widgets.extensions.ExoPlayerExtensionsKt;

import kotlin.jvm.functions.Function1;

public final class ExoPlayerLongAction implements Function1 {
    public final int action;
    public final ExoPlayer player;

    public ExoPlayerLongAction(ExoPlayer exoPlayer, int i) {
        this.action = i;
        this.player = exoPlayer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // The argument is cast to Long, so a non-Long input throws ClassCastException.
                return ExoPlayerExtensionsKt.isPlayingOnTick(this.player, (Long) obj);
            default:
                return ExoPlayerExtensionsKt.progressEventFor(this.player, (Long) obj);
        }
    }
}
