/*
 * When a() runs, clears the zap's field c, calls its l(), and then closes the dialog given at
 * construction.
 */
package app.gms;

import android.app.AlertDialog;

import com.google.android.gms.common.api.internal.zabw;
import com.google.android.gms.common.api.internal.zap;

import resolution.ResolutionRunnable;

public final class DialogDismissTask extends zabw {

    public final ResolutionRunnable manager;
    public final AlertDialog dialog;

    public DialogDismissTask(ResolutionRunnable manager, AlertDialog alertDialog) {
        this.manager = manager;
        this.dialog = alertDialog;
    }

    @Override
    public final void a() {
        zap resultClientManager = (zap) manager.lifecycleCallback;

        resultClientManager.c.set(null);
        resultClientManager.l();

        AlertDialog dialog = this.dialog;
        // Checking isShowing() first means a dialog that is already closed, or was never shown, is
        // not dismissed again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
