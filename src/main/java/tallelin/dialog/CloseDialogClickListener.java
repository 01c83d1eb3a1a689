/*
 * Routes a dialog button click to the CloseDialogFragment's positive or negative handler, chosen
 * by a selector fixed at construction.
 */
package tallelin.dialog;

import android.content.DialogInterface;

import ch.blick.news.tallelin.ui.dialog.close.CloseDialogFragment;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final CloseDialogFragment target;

    public CloseDialogClickListener(CloseDialogFragment closeDialogFragment, int n) {
        this.selector = n;
        this.target = closeDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Selector 0 falls through to onPositiveClick and any other value calls onNegativeClick.
        // The dialog and the clicked button's integer are passed through unchanged.
        switch (this.selector) {
            default: {
                CloseDialogFragment.onNegativeClick(this.target, dialogInterface, n);
                return;
            }
            case 0: 
        }
        CloseDialogFragment.onPositiveClick(this.target, dialogInterface, n);
    }
}
