/*
 * Adapts ValneBexBottomSheetDialogFragment switch handlers to Android's checked-change listener.
 * Kind 0 sends the button and its new checked value to onPushSwitchChanged; every other kind sends
 * them to onFollowSwitchChanged.
 */
package app.valnebex;

import android.widget.CompoundButton;

import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment;

public final class ValneBexCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ValneBexBottomSheetDialogFragment fragment;
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ValneBexBottomSheetDialogFragment.onPushSwitchChanged(this.fragment, compoundButton, isChecked);
                return;
            // Any non-zero kind reaches the follow handler, not just 1.
            default:
                ValneBexBottomSheetDialogFragment.onFollowSwitchChanged(this.fragment, compoundButton, isChecked);
                return;
        }
    }

    public ValneBexCheckedListener(ValneBexBottomSheetDialogFragment valneBexBottomSheetDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = valneBexBottomSheetDialogFragment;
    }
}
