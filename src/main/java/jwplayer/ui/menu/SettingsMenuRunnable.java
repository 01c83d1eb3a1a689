package jwplayer.ui.menu;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.viewmodel.ControlsViewModel2;
import com.jwplayer.ui.viewmodel.SettingsMenuViewModelImpl;

/** Shows the controls and, depending on mode, opens a settings submenu. */
public final class SettingsMenuRunnable implements Runnable {
    public final int mode;
    public final ControlsViewModel2 controls;

    @Override
    public final void run() {
        // Every mode first calls setVisibility with TRUE; mode 1 then opens the playback submenu, other modes
        // the captions submenu.
        switch (this.mode) {
            case 0: {
                // A null view model makes the run do nothing in every mode.
                if (controls != null) {
                    controls.setVisibility(Boolean.TRUE);
                }
                break;
            }
            case 1: {
                if (controls != null) {
                    // Outside mode 0 the controls must be a SettingsMenuViewModelImpl, or the cast throws
                    // ClassCastException.
                    controls.setVisibility(Boolean.TRUE);
                    ((SettingsMenuViewModelImpl)controls).currentGroup.setValue(UiGroup.SETTINGS_PLAYBACK_SUBMENU);
                }
                break;
            }
            default: {
                if (controls != null) {
                    controls.setVisibility(Boolean.TRUE);
                    ((SettingsMenuViewModelImpl)controls).currentGroup.setValue(UiGroup.SETTINGS_CAPTIONS_SUBMENU);
                }
                break;
            }
        }
    }

    public SettingsMenuRunnable(ControlsViewModel2 viewModel, int n) {
        this.mode = n;
        this.controls = viewModel;
    }
}
