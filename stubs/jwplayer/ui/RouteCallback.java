// Stand-in for the video player SDK's internal cast-route callback (ui.RouteCallback): while the casting menu
// is shown, any change of the media routes makes it refresh its route list.
package ui;

import androidx.mediarouter.media.MediaRouter;

import com.jwplayer.ui.viewmodel.CastingMenu;

public final class RouteCallback extends MediaRouter.Callback {
  public final CastingMenu menu;

  public RouteCallback(CastingMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
    CastingMenu.refreshRoutes(menu);
  }

  @Override
  public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
    CastingMenu.refreshRoutes(menu);
  }

  @Override
  public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
    CastingMenu.refreshRoutes(menu);
  }
}
