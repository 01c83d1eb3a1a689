package solroria.callbacks;

import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;

import kotlin.jvm.functions.Function0;

public final class SolroRiaViewSupplier implements Function0 {
    public final SolroRiaView view;
    public final int caseIndex;

    public SolroRiaViewSupplier(SolroRiaView view, int i) {
        this.caseIndex = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 and 1 are explicit. Any other value supplies SolroRiaView.p, which is called
        // again on every invoke.
        switch (this.caseIndex) {
            case 0:
                return SolroRiaView.N(this.view);
            case 1:
                return SolroRiaView.z(this.view);
            default:
                return SolroRiaView.p(this.view);
        }
    }
}
