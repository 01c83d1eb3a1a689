/*
 * Packs sixteen two-argument calls, spread over unrelated controllers, view models, providers and
 * library helpers, into one function object chosen by an integer. The receiver is held as Object
 * and cast in each case. Whoever builds an instance must therefore pair each selector with a
 * receiver of the type its case expects, because a mismatch only shows at invoke time as
 * ClassCastException. Both arguments are cast the same way and passed after the receiver, and the
 * call's result is returned unchanged.
 */
package app.initialization;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import ch.blick.news.base.util.Optional;
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel;
import ch.blick.news.news.article.blu.usecase.FetchCommentingCommentsUseCase;
import ch.blick.news.news.article.event.FentenoPresentationFetchedEvent;
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.news.blu.controller.ai.article.summary.AiArticleSummaryController;
import ch.blick.news.news.blu.controller.chunk.ChunkController;
import ch.blick.news.news.blu.controller.fentenoContainer.FentenoContainerController;
import ch.blick.news.news.blu.controller.sport.banner.SportBannerController;
import ch.blick.news.news.blu.controller.sport.competitor.SportCompetitorController;
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardControllerEvent;
import ch.blick.news.news.blu.provider.GalviLinTeadsIdProvider;
import ch.blick.news.news.commenting.data.model.CommentingPage;
import ch.blick.news.news.data.blu.observer.GalviLinGlobalContextKeywordsObserver;
import ch.blick.news.news.interfaces.ScreenViewModels;
import ch.blick.news.subscription.ui.fenteno.initialization.FentenoInitializer;
import ch.blick.news.topic.ui.add.TopicAddViewModel;
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerViewModel;
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineView;
import ch.valneza.ringieradsdk.external.error.GalviLinError;

import io.fenteno.models.PLYError;
import io.reactivex.SingleEmitter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Helper for dispatching method references to captured instances.
 */
public final class InitializationDispatch implements Function2 {
    /**
     * Fixed at construction. Values 0 to 14 name their own case; any other value goes to the
     * playlist combination in the default branch.
     */
    public final int selector;
    /**
     * Declared as Object because the cases need different receivers. Besides the app's own classes
     * these include a SingleEmitter, an Application, a Context and a SafeCollector.
     */
    public final Object receiver;

    public InitializationDispatch(Object receiver, int selector) {
        this.selector = selector;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Boxed arguments such as Boolean and Integer are only cast here, not unboxed, so a null
        // argument reaches the called method unchanged instead of failing in this switch.
        switch (this.selector) {
            case 0:
                return FentenoInitializer.onStartCompleted((FentenoInitializer) receiver, (Boolean) arg0, (PLYError) arg1);
            case 1:
                return FentenoContainerController.onPresentationFetched((FentenoContainerController) receiver, (FentenoContainerViewModel) arg0, (FentenoPresentationFetchedEvent) arg1);
            case 2:
                // Here the receiver is a SingleEmitter, not a GalviLinTeadsIdProvider. The
                // emitter goes to onTeadsIdsResult together with the id map and the error.
                return GalviLinTeadsIdProvider.onTeadsIdsResult((SingleEmitter)receiver, (Map) arg0, (GalviLinError) arg1);
            case 3:
                return SportBannerController.onSportEventLoaded((SportBannerController) receiver, (SportScoreboardControllerEvent.SportEventLoaded) arg0, (ScreenViewModels) arg1);
            case 4:
                // The cast only checks that each argument is a List, not what it holds. This case
                // and the default branch therefore accept any pair of lists.
                return SportCompetitorController.combineCompetitors((SportCompetitorController) receiver, (List) arg0, (List) arg1);
            case 5:
                // The map argument must be a LinkedHashMap. A plain HashMap fails this cast, even
                // though cases 2 and 7 accept any Map.
                return TopicAddViewModel.combineTopics((TopicAddViewModel) receiver, (LinkedHashMap) arg0, (Optional) arg1);
            case 6:
                return PianoInlineView.openInActivity((PianoInlineView)receiver, (FragmentActivity) arg0, (String) arg1);
            case 7:
                return FetchCommentingCommentsUseCase.mapCommentingPage((FetchCommentingCommentsUseCase) receiver, (CommentingPage) arg0, (Map) arg1);
            case 8:
                return ArticleContentStoryViewModel.buildContent((ArticleContentStoryViewModel) receiver, (ArticleContentStoryViewModel.ContentDisplayType) arg0, (List) arg1);
            case 9:
                return SafeCollector_commonKt.a((SafeCollector<?>)receiver, (Integer) arg0, (CoroutineContext.Element) arg1);
            case 10:
                return AiArticleSummaryController.onSummaryStateChanged((AiArticleSummaryController) receiver, (Boolean)arg0, (List) arg1);
            case 11:
                return GalviLinGlobalContextKeywordsObserver.onFlagsChanged((GalviLinGlobalContextKeywordsObserver) receiver, (Boolean) arg0, (Boolean) arg1);
            case 12:
                return ChunkController.mapIndexedChunk((ChunkController) receiver, (Integer) arg0, (Pair) arg1);
            // An Application is also a Context, so a receiver built for case 13 would pass the
            // cast in case 14 too. The two cases differ only in the method they reach.
            case 13:
                return KoinExtKt.a((Application) receiver, (Scope) arg0, (ParametersHolder) arg1);
            case 14:
                return KoinExtKt.b((Context) receiver, (Scope) arg0, (ParametersHolder) arg1);
            // Selectors outside 0 to 14 fall through here. The receiver must then be a
            // SeldaToPlayerViewModel and both arguments Lists.
            default:
                return SeldaToPlayerViewModel.combinePlaylists((SeldaToPlayerViewModel) receiver, (List) arg0, (List) arg1);
        }
    }
}
