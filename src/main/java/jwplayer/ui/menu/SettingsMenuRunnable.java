package jwplayer.ui.menu;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.viewmodel.c_2;
import com.jwplayer.ui.viewmodel.l_2;

/** Shows the controls and, depending on mode, opens a settings submenu. */
public final class SettingsMenuRunnable implements Runnable {
    public final int mode;
    public final c_2 controls;

    @Override
    public final void run() {
        // Every mode first calls N0 with TRUE; mode 1 then opens the playback submenu, other modes
        // the captions submenu.
        switch (this.mode) {
            case 0: {
                // A null view model makes the run do nothing in every mode.
                if (controls != null) {
                    controls.N0(Boolean.TRUE);
                }
                break;
            }
            case 1: {
                if (controls != null) {
                    // Outside mode 0 the controls must be an l_2, or the cast throws
                    // ClassCastException.
                    controls.N0(Boolean.TRUE);
                    ((l_2)controls).q.o(UiGroup.SETTINGS_PLAYBACK_SUBMENU);
                }
                break;
            }
            default: {
                if (controls != null) {
                    controls.N0(Boolean.TRUE);
                    ((l_2)controls).q.o(UiGroup.SETTINGS_CAPTIONS_SUBMENU);
                }
                break;
            }
        }
    }

    public SettingsMenuRunnable(c_2 viewModel, int n) {
        this.mode = n;
        this.controls = viewModel;
    }
}
