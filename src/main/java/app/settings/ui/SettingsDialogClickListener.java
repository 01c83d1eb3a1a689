/*
 * Serves as the click listener for several dialogs, forwarding the dialog and the clicked which
 * value to one of three static handlers chosen by caseId. The two stored objects are typed Object
 * and only get their concrete types inside a branch, so what they mean depends on the id.
 */
package app.settings.ui;

import android.content.DialogInterface;

import ch.blick.news.settings.ui.databinding.SettingsDialogStartScreenBinding;
import ch.blick.news.settings.ui.databinding.SettingsDialogThemeBinding;
import ch.blick.news.settings.ui.main.SettingsMainFragment;

import io.fenteno.models.PLYPlan;
import io.fenteno.views.PLYPurchaseFragment;

import kotlin.jvm.functions.Function1;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    /**
     * For ids 0 and 1 this is the Function1 callback; for any other id it is the plan object the
     * default branch casts to.
     */
    public final Object first;
    /**
     * For ids 0 and 1 this is the start-screen or theme dialog binding; otherwise it is the
     * purchase fragment.
     */
    public final Object second;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseId) {
            case 0:
                SettingsMainFragment.onStartScreenSelected((Function1) this.first, (SettingsDialogStartScreenBinding) this.second, dialogInterface, i);
                return;
            case 1:
                SettingsMainFragment.onThemeSelected((Function1) this.first, (SettingsDialogThemeBinding) this.second, dialogInterface, i);
                return;
            // Ids other than 0 and 1 land here. If first and second were not built for this
            // branch, the casts throw when the dialog is clicked.
            default:
                PLYPurchaseFragment.N0((PLYPlan) this.first, (PLYPurchaseFragment) this.second, dialogInterface, i);
                return;
        }
    }

    /**
     * Unlike the other dispatchers here, the id comes first, followed by the two objects in the
     * order the branches cast them.
     */
    public SettingsDialogClickListener(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }
}
