/*
 * Holds a page repository and a navigation controller and, on each invoke, passes both in that
 * order to one of two NewsModuleKt functions chosen by the index.
 */
package t7;

import ch.blick.news.news.di.NewsModuleKt;
import ch.blick.news.news.interfaces.NavigationController;
import ch.blick.news.news.interfaces.NewsPageRepository;

import kotlin.jvm.functions.Function0;

// Supplier that picks its factory function by index.
public final class NewsModuleProvider implements Function0 {
    public final NavigationController controller;
    public final int index;
    public final NewsPageRepository repository;

    /**
     * The arguments come in the order repository, controller, index, unlike the field order above,
     * so callers must follow this signature.
     */
    public NewsModuleProvider(NewsPageRepository newsPageRepository, NavigationController navigationController, int i) {
        this.index = i;
        this.repository = newsPageRepository;
        this.controller = navigationController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return NewsModuleKt.navigationRepositoryParams(this.repository, this.controller);
            // Any index other than 0, negatives included, selects repositoryNavigationParams.
            default:
                return NewsModuleKt.repositoryNavigationParams(this.repository, this.controller);
        }
    }
}
