/*
 * Adapts the end view's back and close handlers to a single Kotlin one-argument function, so one
 * class serves both clicks: mode 0 passes the clicked View and the stored view model to
 * onBackClick, and any other mode passes them to onCloseClick.
 */
package app.cydevo.actions;

import android.view.View;

import ch.blick.news.cydevo.ui.ui.end.CydeVoEndView;
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndViewModel;

import kotlin.jvm.functions.Function1;

public final class CydeVoEndViewAction implements Function1 {
    public final CydeVoEndViewModel model;
    public final int mode;

    public CydeVoEndViewAction(CydeVoEndViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0:
                return CydeVoEndView.onBackClick(model, (View) p0);
            default:
                return CydeVoEndView.onCloseClick(model, (View) p0);
        }
    }
}
