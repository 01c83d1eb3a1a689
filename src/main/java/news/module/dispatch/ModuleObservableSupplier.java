/*
 * A Kotlin Function0 that captures an Observable and a MetadataProvider. On each invoke it passes
 * both to the module-level builder the selector picks. Nothing is computed at construction, so
 * every invoke call reaches the builder again.
 */
package news.module.dispatch;

import ch.blick.news.news.di.NewsModuleKt;
import ch.blick.news.news.interfaces.MetadataProvider;
import ch.blick.news.news.subscription.di.SubscriptionModuleKt;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;

public final class ModuleObservableSupplier implements Function0 {
    public final int selector;
    public final MetadataProvider provider;
    public final Observable observable;

    /**
     * Constructor parameters come in the order observable then provider, the reverse of the field
     * declarations. Both are stored and later passed on unchanged.
     */
    public ModuleObservableSupplier(Observable observable, MetadataProvider metadataProvider, int i) {
        this.selector = i;
        this.observable = observable;
        this.provider = metadataProvider;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SubscriptionModuleKt.subscriptionParams(this.observable, this.provider);
            case 1:
                return NewsModuleKt.observableProviderParams(this.observable, this.provider);
            // Any selector except 0 and 1 goes to trackingParams.
            default:
                return NewsModuleKt.trackingParams(this.observable, this.provider);
        }
    }
}
