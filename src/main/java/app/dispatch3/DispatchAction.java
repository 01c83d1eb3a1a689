/*
 * Maps an integer chosen at construction to one of 30 parameterless static calls, exposed as an
 * RxJava Action such as an onComplete callback. run performs the call and returns nothing. The
 * selector is the only state held, so two instances with the same selector behave the same way.
 */
package app.dispatch3;

import ch.blick.news.authentication.Authenticator;
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier;
import ch.blick.news.core.synchronization.app.AppSynchronizer;
import ch.blick.news.news.article.ui.ArticleFragment;
import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsController;
import ch.blick.news.news.blu.controller.video.playlist.VideoPlaylistController;
import ch.blick.news.news.blu.usecase.ResetAdPlacementPositionCounterUseCase;
import ch.blick.news.news.home.ui.HomeFragment;
import ch.blick.news.news.section.ui.SectionFragment;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment;
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageFragment;
import ch.blick.news.settings.ui.main.SettingsMainFragment;
import ch.blick.news.settings.ui.main.SettingsMainViewModel;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoViewModel;
import ch.blick.news.topic.ui.TopicFragment;
import ch.blick.news.topic.ui.add.TopicAddFragment;
import ch.blick.news.topic.ui.followed.TopicFollowedViewModel;
import ch.blick.news.tracking.Tracker;
import ch.blick.news.tracking.comscore.ComScoreInitializer;
import ch.blick.news.ui.onboarding.OnboardingViewModel;

import io.reactivex.functions.Action;

/** Action, die anhand von {@code selector} an die jeweilige statische Methode weiterleitet. */
public final class DispatchAction implements Action {
    /**
     * Values 0 to 28 pick a case. Any other value, negative or above 28, runs
     * VideoPlaylistController.markItemAsPlayed$lambda$2 through the default branch.
     */
    public final int selector;

    /**
     * The selector is not range-checked here, so an out-of-range value shows up only when the
     * default target runs.
     */
    public DispatchAction(int selector) {
        this.selector = selector;
    }

    /**
     * Action.run may declare Exception, but this override declares none. The Java compiler
     * therefore accepts only targets that throw no checked exceptions, and any unchecked exception
     * from a target reaches the caller of run.
     */
    @Override
    public final void run() {
        // Every branch ends in break, so exactly one target runs per call. Without a break, the
        // next case's target would also run.
        switch (selector) {
            case 0:
                FentenoViewModel.logUpdateUser$lambda$22();
                break;
            case 1:
                ResetAdPlacementPositionCounterUseCase.invoke$lambda$0();
                break;
            case 2:
                HomeFragment.logEvent$lambda$1();
                break;
            case 3:
                HomeFragment.logLoggedInCompleted$lambda$2();
                break;
            case 4:
                ProcessLifecycleEventNotifier.onStart$lambda$0();
                break;
            case 5:
                TopicFragment.forBitesCallback$lambda$8$lambda$5$lambda$4();
                break;
            case 6:
                TopicFragment.forBitesCallback$lambda$8$lambda$5$lambda$3();
                break;
            case 7:
                TopicAddFragment.loginAndGoBack$lambda$2();
                break;
            case 8:
                SettingsMainFragment.onLogoutClicked$lambda$8();
                break;
            case 9:
                SettingsMainFragment.onLoginClicked$lambda$4();
                break;
            case 10:
                SettingsMainViewModel.logSubscribeRestored$lambda$7();
                break;
            case 11:
                TopicFollowedViewModel.logRemoteSyncCompleted$lambda$2();
                break;
            case 12:
                AppSynchronizer.onSyncCompleted$lambda$4();
                break;
            case 13:
                ArticleFragment.onPianoSuccessfullyClosed$lambda$3();
                break;
            case 14:
                ArticleFragment.onPianoShown$lambda$8();
                break;
            case 15:
                ArticleFragment.logPageViewArticle$lambda$23();
                break;
            case 16:
                SectionFragment.logEntry$lambda$7();
                break;
            case 17:
                SectionFragment.logLoggedInEntry$lambda$8();
                break;
            case 18:
                ChangeSubscriptionFragment.fentenoLoginCB$lambda$13();
                break;
            case 19:
                AiArticleQuestionsController.lambda$getSendQuestionSubscription$9$AiArticleQuestionsController();
                break;
            case 20:
                // Selectors 20 to 24 all call into Tracker. Because no argument is passed, these
                // targets cannot receive any data from this Action.
                Tracker.onPurchaseSuccessfullyCompleted$lambda$11();
                break;
            case 21:
                Tracker.logPianoOfferClick$lambda$3();
                break;
            case 22:
                Tracker.logPaywallShown$lambda$2();
                break;
            case 23:
                Tracker.lambda$getPianoCallback$3();
                break;
            case 24:
                Tracker.onLogCompleted();
                break;
            case 25:
                BlickPlusOfferPageFragment.logLoggedInCompleted$lambda$5();
                break;
            case 26:
                ComScoreInitializer.forceFlush$lambda$2();
                break;
            case 27:
                Authenticator.logLogout$lambda$11();
                break;
            case 28:
                OnboardingViewModel.completeOnboarding$lambda$10$lambda$2();
                break;
            default:
                // This branch is not tied to one value. If a new case is added, its selector must
                // not be one that existing callers rely on to reach this branch.
                VideoPlaylistController.markItemAsPlayed$lambda$2();
                break;
        }
    }
}
