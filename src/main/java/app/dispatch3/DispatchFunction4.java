/*
 * Adapts a Kotlin Function4 to three static targets. The receiver is the only bound value; the
 * four invoke parameters are cast and passed after it in order, and the target's result is
 * returned.
 */
package app.dispatch3;

import ch.blick.news.subscription.ui.fenteno.ui.FentenoViewModel;
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexView;
import ch.valneza.ringieradsdk.external.ads.welcomead.GalviLinWelcomeAdView;

import io.fenteno.ext.PLYPaywallActionListener;
import io.fenteno.ext.PLYPresentationAction;
import io.fenteno.ext.PLYPresentationActionParameters;
import io.fenteno.ext.PLYPresentationInfo;
import io.fenteno.ext.Fenteno;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** Function4, die anhand von {@code selector} an die jeweilige statische Methode weiterleitet. */
public final class DispatchFunction4 implements Function4 {
    public final int selector;
    public final Object receiver;

    /**
     * Takes receiver first, then selector, matching the other app.dispatch3 classes that hold
     * bound values.
     */
    public DispatchFunction4(Object receiver, int selector) {
        this.selector = selector;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Selector 2 and any unlisted value reach Fenteno.e, which needs a
        // PLYPaywallActionListener receiver. Any other receiver type throws ClassCastException
        // here.
        switch (selector) {
            case 0:
                // Selector 0 and the default share one parameter shape: info, action, parameters
                // and a Function1. The same four invoke arguments therefore fit either target, and
                // only the receiver type differs.
                return FentenoViewModel.actionCallback((FentenoViewModel) this.receiver, (PLYPresentationInfo) p1, (PLYPresentationAction) p2, (PLYPresentationActionParameters) p3, (Function1) p4);
            case 1:
                // Function4 passes every argument as an Object, so the Long in p3 arrives boxed
                // and may be null.
                return DorneVexView.onWelcomeAdEvent((DorneVexView) this.receiver, (GalviLinWelcomeAdView) p1, (String) p2, (Long) p3, (Map) p4);
            default:
                return Fenteno.e((PLYPaywallActionListener) this.receiver, (PLYPresentationInfo) p1, (PLYPresentationAction) p2, (PLYPresentationActionParameters) p3, (Function1) p4);
        }
    }
}
