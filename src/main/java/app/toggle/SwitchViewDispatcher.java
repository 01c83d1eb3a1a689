/*
 * Adapts a SwitchView to a one-argument Kotlin function whose call passes the view and the
 * argument to one of two static helpers, picked by the branch fixed at construction.
 */
package app.toggle;

import android.view.View;

import ch.blick.news.blickUiComponents.toggle.SwitchView;

import kotlin.jvm.functions.Function1;

/** Calls one of the switch view's callbacks, chosen by {@code branch}. */
public final class SwitchViewDispatcher implements Function1 {
    public final int branch;
    public final SwitchView view;

    public SwitchViewDispatcher(SwitchView switchView, int n) {
        this.branch = n;
        this.view = switchView;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.branch;
        SwitchView view = this.view;
        // Branch 0 casts the argument to Boolean for applyCheckedFrom, and any other branch casts
        // it to View. An argument of the other type throws ClassCastException before either helper
        // runs.
        switch (n) {
            default: {
                return SwitchView.handleToggleClickFrom(view, (View)object);
            }
            case 0: 
        }
        return SwitchView.applyCheckedFrom(view, (Boolean)object);
    }
}
