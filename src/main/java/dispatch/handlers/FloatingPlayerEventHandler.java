/*
 * Wraps a FloatingPlayerController as a Kotlin Function1 and, by a selector fixed at construction,
 * sends each incoming player event to one of four static controller handlers, returning that
 * handler's result.
 */
package dispatch.handlers;

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerErrorEvent;
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeExitClickEvent;
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFullscreenClickEvent;
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerProgressEvent;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController;

import kotlin.jvm.functions.Function1;

public final class FloatingPlayerEventHandler implements Function1 {
    public final int selector;
    public final FloatingPlayerController target;

    public FloatingPlayerEventHandler(FloatingPlayerController floatingPlayerController, int n) {
        this.selector = n;
        this.target = floatingPlayerController;
    }

    @Override
    public final Object invoke(Object object) {
        // Selector 0 falls through to onPlayerError, 1 goes to onFloatingModeExitClick, 2 to
        // onFullscreenClick, and any other value to onProgress. Each branch casts the argument to
        // its own event type, so an object of another class throws ClassCastException, while null
        // passes the cast.
        switch (this.selector) {
            default: {
                return FloatingPlayerController.onProgress(this.target, (SeldaToPlayerProgressEvent)object);
            }
            case 2: {
                return FloatingPlayerController.onFullscreenClick(this.target, (SeldaToPlayerFullscreenClickEvent)object);
            }
            case 1: {
                return FloatingPlayerController.onFloatingModeExitClick(this.target, (SeldaToPlayerFloatingModeExitClickEvent)object);
            }
            case 0: 
        }
        return FloatingPlayerController.onPlayerError(this.target, (SeldaToPlayerErrorEvent)object);
    }
}
