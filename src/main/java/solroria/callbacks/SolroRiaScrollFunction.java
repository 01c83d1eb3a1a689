/*
 * Wraps a SolroRiaView and an index as a Kotlin function of one Float that forwards to a static
 * SolroRiaView method chosen by the index.
 */
package solroria.callbacks;

import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;

import kotlin.jvm.functions.Function1;

public final class SolroRiaScrollFunction implements Function1 {
    public final SolroRiaView view;
    public final int caseIndex;

    public SolroRiaScrollFunction(SolroRiaView view, int i) {
        this.caseIndex = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean z;
        // Cases 0 and 2 get a primitive boolean and box it with Boolean.valueOf. Case 1 and the
        // default return the method's result as is.
        switch (this.caseIndex) {
            case 0:
                z = SolroRiaView.G(this.view, (Float) obj);
                break;
            case 1:
                return SolroRiaView.I(this.view, (Float) obj);
            case 2:
                z = SolroRiaView.A(this.view, (Float) obj);
                break;
            default:
                return SolroRiaView.M(this.view, (Float) obj);
        }
        return Boolean.valueOf(z);
    }
}
