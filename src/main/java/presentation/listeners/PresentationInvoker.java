/*
 * Exposes five static methods on PLYPresentationView as a no-argument Kotlin Function0 bound to
 * one view, with a selector fixed at construction deciding which one runs.
 */
package presentation.listeners;

import io.fenteno.views.presentation.PLYPresentationView;

import kotlin.jvm.functions.Function0;

public final class PresentationInvoker implements Function0 {
    public final int selector;
    public final PLYPresentationView target;

    public PresentationInvoker(PLYPresentationView PLYPresentationView, int n) {
        this.selector = n;
        this.target = PLYPresentationView;
    }

    @Override
    public final Object invoke() {
        // Selector 0 falls through to j, 1 uses b, 2 uses k, 3 uses d, and any other value the
        // default a. invoke returns that method's result.
        switch (this.selector) {
            default: {
                return PLYPresentationView.a(this.target);
            }
            case 3: {
                return PLYPresentationView.d(this.target);
            }
            case 2: {
                return PLYPresentationView.k(this.target);
            }
            case 1: {
                return PLYPresentationView.b(this.target);
            }
            case 0: 
        }
        return PLYPresentationView.j(this.target);
    }
}
