/*
 * Ends the current cast session with true passed to endCurrentSession whenever the media router
 * reports a route as unselected. The reason code in the third argument is ignored.
 */
package cast;

import androidx.mediarouter.media.MediaRouter;

import com.jwplayer.cast.CastSessionController;

public final class CastRouteCallback extends MediaRouter.Callback {
    public final CastSessionController controller;

    public CastRouteCallback(CastSessionController castSessionController) {
        this.controller = castSessionController;
    }

    @Override
    public final void onRouteUnselected(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo, int i) {
        this.controller.castContext.getSessionManager().endCurrentSession(true);
    }
}
