/*
 * Adapts a captured two-argument Kotlin function to Rx's BiFunction so it can combine two stream
 * values. apply() forwards the function and both inputs to one of eight static helpers chosen by
 * the selector, and returns whatever that helper produces. The result type and the meaning of each
 * argument depend entirely on the helper for the selected id.
 */
package app.click;

import ch.blick.news.abtesting.data.growthbook.GrowthBookSdkSynchronizer;
import ch.blick.news.abtesting.ui.experiment.list.ListExperimentsViewModel;
import ch.blick.news.settings.ui.main.SettingsMainViewModel;
import ch.blick.news.topic.ui.TopicViewModel;
import ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionAndRelatedEntitiesUseCase;
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel;
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdViewModel;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

// Shared Rx BiFunction wrapping a Function2; id selects which one runs.
public final class TopicCombineDispatcher implements BiFunction {
    /**
     * Branch selector for apply(). Values 0 to 6 are explicit, and every other value uses the
     * image gallery ad helper.
     */
    public final int id;
    /**
     * Combiner passed unchanged to each helper; this class never calls it directly.
     */
    public final Function2 function;

    public TopicCombineDispatcher(int i, Function2 function) {
        this.id = i;
        this.function = function;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (this.id) {
            case 0: {
                return TopicViewModel.applyCombiner(this.function, first, second);
            }
            case 1: {
                return SettingsMainViewModel.invokeLayoutFunction(this.function, first, second);
            }
            case 2: {
                return GrowthBookSdkSynchronizer.invokeBiFunction(this.function, first, second);
            }
            case 3: {
                return GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase.invokeListFunction2(this.function, first, second);
            }
            case 4: {
                return GetTopicWithSubscriptionAndRelatedEntitiesUseCase.invokeBiFunction(this.function, first, second);
            }
            case 5: {
                return ListExperimentsViewModel.applyFunction2(this.function, first, second);
            }
            case 6: {
                return ImageGalleryViewModel.invokeBiFunction(this.function, first, second);
            }
            // Default branch, so an id of 7 and any id outside 0 to 6 land here.
            default: {
                return ImageGalleryAdViewModel.applyToLabelLayout(this.function, first, second);
            }
        }
    }
}
