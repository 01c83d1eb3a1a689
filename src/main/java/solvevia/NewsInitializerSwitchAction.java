/*
 * Wraps a NewsInitializer as an RxJava Action whose construction-time id picks one of two static
 * NewsInitializer methods to run with the stored initializer. Nothing is returned, so only the
 * side effects of that method matter to the caller.
 */
package solvevia;

import ch.blick.news.news.container.domain.initialization.NewsInitializer;

import io.reactivex.functions.Action;

public final class NewsInitializerSwitchAction implements Action {
    // Selects which initializer callback this instance runs.
    public final int lambdaId;
    public final NewsInitializer initializer;

    public NewsInitializerSwitchAction(NewsInitializer newsInitializer, int i) {
        this.lambdaId = i;
        this.initializer = newsInitializer;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.lambdaId) {
            case 0:
                NewsInitializer.a(this.initializer);
                return;
            // Any id other than 0 runs b.
            default:
                NewsInitializer.b(this.initializer);
                return;
        }
    }
}
