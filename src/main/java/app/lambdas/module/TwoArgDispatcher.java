/*
 * Holds only a selector and acts as a Kotlin Function2, returning whatever the chosen static
 * helper builds from the two arguments. Nearly every case has Koin's definition shape, a Scope and
 * a ParametersHolder, and hands them to a helper in one of the imported module classes. Cases 10
 * and 27 are the exceptions: they take two Optionals, and a competitor insertion event with screen
 * view models. Nothing besides the selector is stored, so results depend only on the arguments and
 * the helper.
 */
package app.lambdas.module;

import ch.blick.news.base.util.Optional;
import ch.blick.news.cydevo.data.di.CydeVoDataModuleKt;
import ch.blick.news.browser.di.BrowserModuleProviderKt;
import ch.blick.news.configuration.di.ConfigurationModuleKt;
import ch.blick.news.liveActivity.sport.di.SportLiveActivityModuleKt;
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationManager;
import ch.blick.news.networking.di.NetworkingModuleKt;
import ch.blick.news.news.blu.controller.sport.competitor.SportCompetitorControllerEvent;
import ch.blick.news.news.blu.controller.sport.competitorList.SportCompetitorListController;
import ch.blick.news.news.commenting.di.CommentingModuleKt;
import ch.blick.news.news.interfaces.ScreenViewModels;
import ch.blick.news.topic.di.TopicModuleKt;
import ch.blick.news.widgets.di.WidgetsModuleKt;
import ch.blick.news.widgets.widgets.teaser.toiplayer.di.TeaserToiModuleKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TwoArgDispatcher implements Function2 {
    /**
     * Fixed at construction; values outside 0 to 28 are not rejected and reach the default case.
     */
    public final int selector;

    public TwoArgDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each case casts both arguments first, so a pair of the wrong types throws
        // ClassCastException before any helper runs.
        switch (selector) {
            // The Koin-shaped cases pass the Scope and the ParametersHolder through unchanged and
            // in that order.
            case 0: return BrowserModuleProviderKt.provideBrowserModule((Scope) first, (ParametersHolder) second);
            case 1: return WidgetsModuleKt.provideWidgets((Scope) first, (ParametersHolder) second);
            case 2: return WidgetsModuleKt.provideWidgetsFactory((Scope) first, (ParametersHolder) second);
            case 3: return TeaserToiModuleKt.providePlayerViewModelFactory((Scope) first, (ParametersHolder) second);
            case 4: return SportLiveActivityModuleKt.provideNotificationManager((Scope) first, (ParametersHolder) second);
            case 5: return CydeVoDataModuleKt.createBitesService((Scope) first, (ParametersHolder) second);
            case 6: return CydeVoDataModuleKt.createRemoteDataSource((Scope) first, (ParametersHolder) second);
            case 7: return ConfigurationModuleKt.provideMergedSourcesConfigurationProvider((Scope) first, (ParametersHolder) second);
            case 8: return ConfigurationModuleKt.provideConfigurationResolver((Scope) first, (ParametersHolder) second);
            case 9: return ConfigurationModuleKt.provideConfiguration((Scope) first, (ParametersHolder) second);
            // Case 10 takes two Optional values instead of a Scope and parameters; it is the only
            // case besides 27 with its own argument types.
            case 10: return SportLiveNotificationManager.combineLogos((Optional) first, (Optional) second);
            case 11: return TopicModuleKt.provideTopicService((Scope) first, (ParametersHolder) second);
            case 12: return TopicModuleKt.buildTopicRepository((Scope) first, (ParametersHolder) second);
            case 13: return TopicModuleKt.provideTopicDataSource((Scope) first, (ParametersHolder) second);
            case 14: return TopicModuleKt.provideTopicViewModelFactory((Scope) first, (ParametersHolder) second);
            case 15: return TopicModuleKt.provideTopicMapper((Scope) first, (ParametersHolder) second);
            case 16: return TopicModuleKt.provideTopicStore((Scope) first, (ParametersHolder) second);
            case 17: return CommentingModuleKt.commentReportDialogViewModel((Scope) first, (ParametersHolder) second);
            case 18: return CommentingModuleKt.answerViewModelFactory((Scope) first, (ParametersHolder) second);
            case 19: return CommentingModuleKt.commentingViewModel((Scope) first, (ParametersHolder) second);
            case 20: return CommentingModuleKt.answerCreateViewModelFactory((Scope) first, (ParametersHolder) second);
            case 21: return CommentingModuleKt.commentViewModelFactory((Scope) first, (ParametersHolder) second);
            case 22: return CommentingModuleKt.commentCreateViewModelFactory((Scope) first, (ParametersHolder) second);
            case 23: return CommentingModuleKt.loadMoreAnswersViewModelFactory((Scope) first, (ParametersHolder) second);
            case 24: return CommentingModuleKt.subscriptionBlockerViewModelFactory((Scope) first, (ParametersHolder) second);
            case 25: return CommentingModuleKt.commentingService((Scope) first, (ParametersHolder) second);
            case 26: return CommentingModuleKt.commentingRemoteDataSource((Scope) first, (ParametersHolder) second);
            // The event comes first and the ScreenViewModels second; swapping them makes both
            // casts fail.
            case 27: return SportCompetitorListController.filterInsertedListViewModels((SportCompetitorControllerEvent.CompetitorInserted) first, (ScreenViewModels) second);
            case 28: return NetworkingModuleKt.createCookieLocalDataSource((Scope) first, (ParametersHolder) second);
            // The default takes 29 and any other unlisted selector, including negatives, and
            // builds through createHttpLoggingInterceptor.
            default: return NetworkingModuleKt.createHttpLoggingInterceptor((Scope) first, (ParametersHolder) second);
        }
    }
}
