/*
 * Forwards Cast device volume changes to the controller's handler. There a type 2 CastActionTask
 * reads the session volume and passes it to the player script.
 */
package cast;

import com.google.android.gms.cast.Cast;
import com.jwplayer.cast.CastSessionController;

public final class CastDeviceListener extends Cast.Listener {
    public final CastSessionController controller;

    public CastDeviceListener(CastSessionController castSessionController) {
        this.controller = castSessionController;
    }

    @Override
    public final void onVolumeChanged() {
        this.controller.handler.post(new CastActionTask(this.controller, 2));
    }
}
