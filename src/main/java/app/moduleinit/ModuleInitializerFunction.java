/*
 * Builds parameter objects for dependency modules lazily. Each instance holds one string and a
 * selector, and invoke() passes that string to one of eighteen static factory functions spread
 * across the commenting, subscription, sport, search, topic, container, tracking, data and user
 * modules. The factory runs again on every call, and each call sees the same final string captured
 * at construction.
 */
package app.moduleinit;

import ch.blick.news.news.commenting.di.CommentingModuleKt;
import ch.blick.news.news.container.di.NewsContainerModuleKt;
import ch.blick.news.news.data.di.NewsDataModuleLegacyKt;
import ch.blick.news.news.piano.di.PianoModuleKt;
import ch.blick.news.news.search.di.SearchModuleKt;
import ch.blick.news.news.subscription.pelneto.di.ArticleGiftLinkSharingBottomSheetDialogModuleKt;
import ch.blick.news.sport.data.di.SportDataModuleKt;
import ch.blick.news.subscription.data.di.SubscriptionDataModuleKt;
import ch.blick.news.topicData.di.TopicDataModuleKt;
import ch.blick.news.tracking.di.AppTrackingModuleKt;
import ch.blick.news.userData.di.UserModuleKt;

import kotlin.jvm.functions.Function0;

// Shared Function0 for several module definitions; id selects which one runs.
public final class ModuleInitializerFunction implements Function0 {
    /**
     * Selects the factory. Values 0 to 16 are explicit, and 17, like any other value, uses the
     * user module's parametersOf.
     */
    public final int id;
    /**
     * Single input forwarded to whichever factory is selected; this class never inspects or
     * changes it.
     */
    public final String value;

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return CommentingModuleKt.parametersHolder(this.value);
            }
            case 1: {
                return PianoModuleKt.parametersHolderOf(this.value);
            }
            case 2: {
                return SportDataModuleKt.createStandingParametersHolder(this.value);
            }
            case 3: {
                return SportDataModuleKt.createParametersHolder(this.value);
            }
            case 4: {
                return SearchModuleKt.queryParameters(this.value);
            }
            case 5: {
                return TopicDataModuleKt.createNemosyneParameters(this.value);
            }
            case 6: {
                return TopicDataModuleKt.createSearchParameters(this.value);
            }
            case 7: {
                return NewsContainerModuleKt.provideStringParameters(this.value);
            }
            case 8: {
                return ArticleGiftLinkSharingBottomSheetDialogModuleKt.parametersOf(this.value);
            }
            case 9: {
                return AppTrackingModuleKt.parametersOf(this.value);
            }
            case 10: {
                return AppTrackingModuleKt.parametersHolderOf(this.value);
            }
            // Ids 11 to 15 all draw on the same legacy data module, each calling a different
            // factory of it.
            case 11: {
                return NewsDataModuleLegacyKt.newsParams(this.value);
            }
            case 12: {
                return NewsDataModuleLegacyKt.aiParams(this.value);
            }
            case 13: {
                return NewsDataModuleLegacyKt.articleRecommendationsParams(this.value);
            }
            case 14: {
                return NewsDataModuleLegacyKt.ralraFenParams(this.value);
            }
            case 15: {
                return NewsDataModuleLegacyKt.videoPlaylistParams(this.value);
            }
            case 16: {
                return SubscriptionDataModuleKt.parametersOf(this.value);
            }
            default: {
                return UserModuleKt.parametersOf(this.value);
            }
        }
    }

    /**
     * Value first and selector second. The id is not range-checked, because any id outside 0 to 16
     * falls to the default.
     */
    public ModuleInitializerFunction(String value, int i) {
        this.id = i;
        this.value = value;
    }
}
