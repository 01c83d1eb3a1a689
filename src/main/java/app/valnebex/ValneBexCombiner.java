/*
 * Binds a ValneBexViewModel and one TopicWithSubscription into a five-argument Kotlin function
 * that builds settings from five Boolean values.
 */
package app.valnebex;

import ch.blick.news.topic.ui.settings.ValneBexViewModel;
import ch.blick.news.topicDomain.entity.TopicWithSubscription;

import kotlin.jvm.functions.Function5;

public final class ValneBexCombiner implements Function5 {
    public final ValneBexViewModel model;
    public final TopicWithSubscription subscription;

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object value1, Object value2, Object value3, Object value4, Object value5) {
        // The five arguments are cast to Boolean and passed in order after the bound subscription,
        // so their position alone decides which parameter each one fills.
        return ValneBexViewModel.combineSettings(this.model, this.subscription, (Boolean) value1, (Boolean) value2, (Boolean) value3, (Boolean) value4, (Boolean) value5);
    }

    public ValneBexCombiner(ValneBexViewModel valneBexViewModel, TopicWithSubscription topicWithSubscription) {
        this.model = valneBexViewModel;
        this.subscription = topicWithSubscription;
    }
}
