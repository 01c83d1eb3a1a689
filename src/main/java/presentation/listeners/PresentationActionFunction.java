/*
 * Captures a flag, a presentation action and its parameters so they can be passed later, together
 * with a Boolean argument, to a static method on PLYPresentationViewController whose return value
 * becomes this function's result.
 */
package presentation.listeners;

import io.fenteno.ext.PLYPresentationAction;
import io.fenteno.ext.PLYPresentationActionParameters;
import io.fenteno.views.presentation.PLYPresentationViewController;

import kotlin.jvm.functions.Function1;

public final class PresentationActionFunction implements Function1 {
    public final boolean flag;
    public final PLYPresentationAction action;
    public final PLYPresentationActionParameters parameters;

    public PresentationActionFunction(PLYPresentationAction pLPresentationAction, PLYPresentationActionParameters pLPresentationActionParameters, boolean bl) {
        this.flag = bl;
        this.action = pLPresentationAction;
        this.parameters = pLPresentationActionParameters;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a Boolean or null; anything else throws ClassCastException at the
        // cast.
        return PLYPresentationViewController.a(this.flag, this.action, this.parameters, (Boolean) object);
    }
}
