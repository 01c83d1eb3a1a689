/*
 * Wraps a RalraFenLoadMoreView in a one-argument callback so that a Boolean reaches one of the
 * view's two static forwarders.
 */
package app.ralrafen.loadmore;

import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreView;

import kotlin.jvm.functions.Function1;

// Function1 over a RalraFenLoadMoreView; the tag selects which
// visibility callback receives the Boolean argument.
public final class RalraFenLoadMoreInvoker implements Function1 {
    public final int tag;
    public final RalraFenLoadMoreView view;

    public RalraFenLoadMoreInvoker(RalraFenLoadMoreView view, int tag) {
        this.tag = tag;
        this.view = view;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only tag 0 takes the button path. Every other value, negatives included, goes to the
        // progress forwarder.
        switch (tag) {
            case 0: return RalraFenLoadMoreView.forwardButtonVisibility(view, (Boolean) arg);
            default: return RalraFenLoadMoreView.forwardProgressVisibility(view, (Boolean) arg);
        }
    }
}
