/*
 * Side-sheet state callback that cancels its dialog once the sheet reports the hidden state; every
 * other state is ignored.
 */
package app.sidesheet;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.sidesheet.SideSheetCallback;
import com.google.android.material.sidesheet.SideSheetDialog;

public final class SideSheetDialogCallback extends SideSheetCallback {

    public final SideSheetDialog dialog;

    public SideSheetDialogCallback(SideSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(int newState) {
        if (newState == SideSheetBehavior.STATE_HIDDEN) {
            dialog.cancel();
        }
    }
}
