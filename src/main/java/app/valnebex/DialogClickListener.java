/*
 * Turns dialog button clicks into calls on one of several targets, with kind choosing the target
 * type. Kinds 0 and 1 pass the dialog and the clicked button index to a static handler on a
 * ValneBexBottomSheetDialogFragment or a DebugFragment. Any other kind treats the target as an
 * MraidStorePicture and starts a background thread.
 */
package app.valnebex;

import android.content.DialogInterface;

import app.mraid.PictureSaveRunnable;

import ch.blick.news.debug.ui.DebugFragment;
import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment;

import org.prebid.mobile.rendering.mraid.methods.MraidStorePicture;

// Routes dialog button clicks to the target selected by kind.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ValneBexBottomSheetDialogFragment.onDialogButtonClicked((ValneBexBottomSheetDialogFragment) this.target, dialogInterface, which);
                return;
            case 1:
                DebugFragment.onOverwriteUriClicked((DebugFragment) this.target, dialogInterface, which);
                return;
            default:
                MraidStorePicture mraidStorePicture = (MraidStorePicture) this.target;
                // Dereferences the target, so a null target throws NullPointerException here,
                // before any thread is created.
                mraidStorePicture.getClass();
                // The click handler returns without waiting for this work; the dialog and the
                // button index are not passed to it.
                new Thread(new PictureSaveRunnable(mraidStorePicture, 1)).start();
                return;
        }
    }

    public DialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
