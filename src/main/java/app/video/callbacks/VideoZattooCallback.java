/*
 * Adapts four VideoZattooController handlers to Function1, passing the stored controller and the
 * argument cast according to kind. Kind 0 handles AcceptAllCookiesClick, 1 handles Click, 2
 * handles a Link, and any other value handles CmpMoreInfoClick. Instances also serve as the target
 * of MultiEventCallback kinds 0, 1 and 2.
 */
package app.video.callbacks;

import ch.blick.news.base.interfaces.Link;
import ch.blick.news.news.blu.controller.video.zattoo.VideoZattooController;
import ch.blick.news.widgets.widgets.video.zattoo.ui.VideoZattooEvent;

import kotlin.jvm.functions.Function1;

/**
 * Forwards Zattoo video events to the {@link VideoZattooController} handler
 * selected by {@code kind}.
 */
public final class VideoZattooCallback implements Function1 {
    public final int kind;

    public final VideoZattooController controller;

    public VideoZattooCallback(VideoZattooController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p1) {
        // The cast happens before the handler runs, so kind 2 given a VideoZattooEvent.Click fails
        // with a ClassCastException.
        switch (kind) {
            case 0:
                return VideoZattooController.onAcceptAllCookiesClick(controller, (VideoZattooEvent.AcceptAllCookiesClick) p1);
            case 1:
                return VideoZattooController.toZattooLink(controller, (VideoZattooEvent.Click) p1);
            case 2:
                return VideoZattooController.relayOpenLink(controller, (Link) p1);
            default:
                return VideoZattooController.relayCmpMoreInfoClick(controller, (VideoZattooEvent.CmpMoreInfoClick) p1);
        }
    }
}
