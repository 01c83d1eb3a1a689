/*
 * Adapts five boolean checks to java.util.function.Predicate by pairing a captured target with a
 * selector fixed at construction. Selectors 0 to 3 forward to companion matchers of two widget
 * updater providers, passing another callback object from this package as the target. Any other
 * selector tests whether an HTML node is an instance of the target class.
 */
package app.widget.callbacks;

import ch.blick.news.news.article.story.domain.provider.VideoPlaylistWidgetViewModelUpdaterProvider;
import ch.blick.news.news.blu.provider.RalraFenWidgetViewModelUpdaterProvider;

import java.util.function.Predicate;

import org.jsoup.nodes.Node;

public final class FilterPredicate implements Predicate {

    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    public FilterPredicate(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object input) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                return RalraFenWidgetViewModelUpdaterProvider.Companion.matchesListFunction((ListBoundFunction) target, input);
            case 1:
                return RalraFenWidgetViewModelUpdaterProvider.Companion.matchesOriginFunction((StringBoundFunction) target, input);
            case 2:
                return VideoPlaylistWidgetViewModelUpdaterProvider.Companion.matchesFunction((StringBoundFunction) target, input);
            case 3:
                return VideoPlaylistWidgetViewModelUpdaterProvider.Companion.matchesRunFunction((StringBoundFunction) target, input);
            default:
                // Class.isInstance returns false for a null node, and also for any node whose
                // class is neither the target nor one of its subclasses.
                return ((Class) target).isInstance((Node) input);
        }
    }
}
