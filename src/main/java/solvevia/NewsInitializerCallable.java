/*
 * Exposes NewsInitializer's static method c as a Callable, returning its result to whoever runs
 * the call.
 */
package solvevia;

import ch.blick.news.news.container.domain.initialization.NewsInitializer;

import java.util.concurrent.Callable;

public final class NewsInitializerCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return NewsInitializer.c();
    }
}
