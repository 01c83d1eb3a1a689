/*
 * Kotlin no-argument function over a widget recycler view. Kind 0 returns what attachStateListener
 * gives back and any other kind returns the footer adapter; both are read through static accessors
 * on each invoke.
 */
package recyclerview;

import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that reads one of the widget recycler view's values, chosen by kind.
 */
public final class WidgetViewInvoker implements Function0 {

    public final WidgetRecyclerView view;

    public final int kind;

    public WidgetViewInvoker(WidgetRecyclerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The default is listed first, yet it only catches non-zero kinds, because case 0 still
        // matches 0.
        switch (kind) {
            default: {
                WidgetRecyclerView widgetRecyclerView = view;
                return WidgetRecyclerView.footerAdapter(widgetRecyclerView);
            }
            case 0: {
                WidgetRecyclerView widgetRecyclerView = view;
                return WidgetRecyclerView.attachStateListener(widgetRecyclerView);
            }
        }
    }
}
