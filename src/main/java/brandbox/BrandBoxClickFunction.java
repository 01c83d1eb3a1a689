/*
 * Wraps a BrandBoxView as a Kotlin one-argument function. The id fixed at construction picks which
 * of two static BrandBoxView methods gets the stored view and the View argument.
 */
package brandbox;

import android.view.View;

import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxView;

import kotlin.jvm.functions.Function1;

public final class BrandBoxClickFunction implements Function1 {
    // Selects which view callback this instance forwards to.
    public final int lambdaId;
    public final BrandBoxView view;

    public BrandBoxClickFunction(BrandBoxView brandBoxView, int i) {
        this.lambdaId = i;
        this.view = brandBoxView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                return BrandBoxView.q(this.view, (View) obj);
            // Every id other than 0 lands here, not only 1.
            default:
                return BrandBoxView.p(this.view, (View) obj);
        }
    }
}
