package ch.blick.news.seldato.extensions;

import com.jwplayer.pub.api.JWPlayer;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes each subscription's Disposable to subscribeListeners and returns Unit. The player
 * and delegate are the ones fixed at construction.
 */
public final class JwPlayerDisposableAction implements Function1 {
    public final JWPlayer player;
    public final JwPlayerEventsDelegate eventsDelegate;

    public JwPlayerDisposableAction(JWPlayer player, JwPlayerEventsDelegate eventsDelegate) {
        this.player = player;
        this.eventsDelegate = eventsDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object disposable) {
        // The argument must be a Disposable, otherwise the cast throws ClassCastException.
        JwPlayerExtensionsKt.subscribeListeners(this.player, this.eventsDelegate, (Disposable) disposable);
        return Unit.INSTANCE;
    }
}
