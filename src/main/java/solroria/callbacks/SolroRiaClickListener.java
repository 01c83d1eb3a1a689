/*
 * Turns a SolroRiaView and an index into a click listener that passes both the stored view and the
 * clicked View to one of three static SolroRiaView methods.
 */
package solroria.callbacks;

import android.view.View;

import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;

public final class SolroRiaClickListener implements View.OnClickListener {
    public final SolroRiaView view;
    public final int caseIndex;

    public SolroRiaClickListener(SolroRiaView view, int i) {
        this.caseIndex = i;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        // Index 0 picks x and 1 picks w. Any other value, negatives included, picks t.
        switch (this.caseIndex) {
            case 0:
                SolroRiaView.x(this.view, clickedView);
                return;
            case 1:
                SolroRiaView.w(this.view, clickedView);
                return;
            default:
                SolroRiaView.t(this.view, clickedView);
                return;
        }
    }
}
