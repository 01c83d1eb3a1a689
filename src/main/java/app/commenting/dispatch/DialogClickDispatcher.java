/*
 * Implements one dialog button listener that forwards the dialog and the clicked button index,
 * unchanged, to one of five static handlers chosen by the kind fixed at construction. It holds no
 * other state, so one instance can serve several dialogs.
 */
package app.commenting.dispatch;

import android.content.DialogInterface;

import ch.blick.news.news.commenting.ui.CommentingFragment;
import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment;

import io.fenteno.ext.Fenteno;
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationFragment;
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationView;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index arrives as the platform gives it, for example
        // DialogInterface.BUTTON_POSITIVE, and is not checked here.
        switch (this.kind) {
            case 0:
                CommentingFragment.onDeleteDialogClick(dialogInterface, i);
                return;
            case 1:
                ValneBexBottomSheetDialogFragment.forwardErrorDialogDismissed(dialogInterface, i);
                return;
            case 2:
                Fenteno.m(dialogInterface, i);
                return;
            case 3:
                PLYSubscriptionCancellationFragment.K0(dialogInterface, i);
                return;
            // Any kind other than 0 to 3, negatives included, ends at
            // PLYSubscriptionCancellationView.c.
            default:
                PLYSubscriptionCancellationView.c(dialogInterface, i);
                return;
        }
    }
}
