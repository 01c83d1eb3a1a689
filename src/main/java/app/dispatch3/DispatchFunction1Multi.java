/*
 * Works like a single-input Function1 but with three bound values. invoke appends its one input
 * after receiver, argument and extra, forwards all four to the static target picked by selector,
 * and returns its result. The casts are checked only when invoke runs, so a type mismatch appears
 * then as a ClassCastException.
 */
package app.dispatch3;

import android.widget.TextView;

import ch.blick.news.liveActivity.sport.data.SportLiveActivity;
import ch.blick.news.liveActivity.sport.data.SportLiveNotification;
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationManager;
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController;
import ch.blick.news.news.data.ralrafen.RalraFenPage;
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;
import ch.blick.news.subscription.ui.fenteno.authentication.FentenoAuthenticationEvent;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoViewModel;
import ch.blick.news.widgets.databinding.AiArticleQuestionsAnswerBinding;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsView;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;
import ch.valneza.ringieradsdk.internal.utils.oneid.OneIDManager;

import io.fenteno.ext.PLYPresentationAction;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;

/** Function1 mit drei gebundenen Werten, die anhand von {@code selector} an die jeweilige statische Methode weiterleitet. */
public final class DispatchFunction1Multi implements Function1 {
    /**
     * Values 0 to 5 map to their cases; 6 and every other value reach RalraFenController in the
     * default branch.
     */
    public final int selector;
    /**
     * For selectors 0 and 4 this holds a Function1 callback rather than an owner object. For
     * selector 2 it holds an AiArticleQuestionsAnswerBinding.
     */
    public final Object receiver;
    public final Object argument;
    /**
     * This is the third bound value, passed just before the input. Selectors 3, 5 and the default
     * all expect a CompositeDisposable here.
     */
    public final Object extra;

    /**
     * Uses the same parameter order as DispatchFunction0, receiver first and then selector, which
     * differs from DispatchFunction1.
     */
    public DispatchFunction1Multi(Object receiver, int selector, Object argument, Object extra) {
        this.selector = selector;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object input) {
        switch (selector) {
            case 0:
                return FentenoViewModel.onAuthenticationEvent((Function1) this.receiver, (FentenoViewModel) this.argument, (PLYPresentationAction) this.extra, (FentenoAuthenticationEvent) input);
            case 1:
                return SportLiveNotificationManager.buildLayout((SportLiveNotificationManager) this.receiver, (SportLiveActivity) this.argument, (SportLiveNotification.Updates) this.extra, (SportLiveNotificationManager.Layout.TeamLogoBitmaps) input);
            case 2:
                // Here the view is the extra and the binding is the receiver. The input is a
                // String rather than an event object.
                return AiArticleQuestionsView.onSentenceClick((AiArticleQuestionsAnswerBinding) this.receiver, (TextView) this.argument, (AiArticleQuestionsView) this.extra, (String) input);
            case 3:
                return SportScoreboardController.lambda$handleScroll$2((SportScoreboardController) this.receiver, (Observable) this.argument, (CompositeDisposable) this.extra, (SportScoreboardViewModel) input);
            case 4:
                // The bound values are a Function1, the OneIDManager and a String. A second String
                // comes from the input.
                return OneIDManager.b((Function1) this.receiver, (OneIDManager) this.argument, (String) this.extra, (String) input);
            case 5:
                return VideoPlayerTrackingEventDispatcher.dispatchEvents((VideoPlayerTrackingEventDispatcher) this.receiver, (Observable) this.argument, (CompositeDisposable) this.extra, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) input);
            default:
                return RalraFenController.onRalraFenPageLoaded((RalraFenController) this.receiver, (String) this.argument, (CompositeDisposable) this.extra, (RalraFenPage) input);
        }
    }
}
