/*
 * Adapts many unrelated callbacks to a single Function1, so one class can stand in wherever a
 * one-argument lambda is expected. Each instance fixes kind, first and second when it is built.
 * invoke then casts those two captured values and its own argument to the types the chosen target
 * expects, and passes all three on. The kind is never range-checked: 0 through 28 select an
 * explicit branch, and every other value, negative ones included, falls to the final
 * FloatingPlayerController branch. A mismatch between kind and the stored values shows up only
 * when invoke runs, as a failed cast.
 */
package app.callbacks2

import settings.PreferenceKeyWriter
import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import ch.blick.news.abtesting.ui.experiment.list.ExperimentViewHolder
import ch.blick.news.authentication.Authenticator
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.blu.controller.articleRecommendations.ArticleRecommendationsController
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController
import ch.blick.news.news.blu.controller.embeddedContent.EmbeddedContentController
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController
import ch.blick.news.news.blu.controller.topList.TopListController
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewController
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController
import ch.blick.news.news.commenting.data.model.CommentReactionModel
import ch.blick.news.news.commenting.ui.answer.AnswerViewModel
import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.data.ralrafen.RalraFen
import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenPageRemoteDataSource
import ch.blick.news.news.data.ralrafen.dto.RalraFenPageDto
import ch.blick.news.news.data.videoplaylist.dto.VideoPlaylistDto
import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistRemoteDataSource
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.ui.match.SportMatchView
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.useCase.GetTopicSubscriptionUseCase
import ch.blick.news.topicDomain.useCase.SetSubscriptionUseCase
import ch.blick.news.userData.entity.User
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenLoadMoreModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenTopModel
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreView
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesView
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.model.SportScoreboardModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.soccer.SportScoreboardSoccerView
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel
import ch.valneza.ringieradsdk.external.models.GalviLinConfigCompletion
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.utils.audienzz.AudienzzManagerImpl
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProviderImpl
import com.google.android.material.button.MaterialButton
import io.fenteno.managers.PLYPresentationManager
import io.fenteno.models.HeaderButton
import io.fenteno.models.PLYInternalPresentation
import io.fenteno.views.ExtensionsKt
import io.fenteno.views.presentation.PLYPresentationView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleCache
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

// Shared callback; kind selects which target receives the two captured values and the argument.
class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * The result is whatever the chosen target returns, so its type depends on kind. Kind 1 is the
     * only branch that builds its own result, and it returns null. Casts to a generic type check
     * only the outer class at runtime, because type arguments are erased.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Argument order is not uniform: here the cache comes first and the controller second,
        // while many branches capture the owning object first. Match each target's parameter order
        // before changing what a kind captures.
        0 -> ArticleRecommendationsController.createCachedSingle(
            first as SingleCache<*>,
            second as ArticleRecommendationsController,
            p1 as Pair<*, *>,
        )

        1 -> {
            val manager = first as PreferenceKeyWriter
            val key = second as String
            val preferences = p1 as MutablePreferences
            // The key is stored under PreferenceKeyWriter.VALUE_KEY before applyKey runs, so
            // applyKey receives preferences that already hold the new value. Both writes go to the
            // same MutablePreferences object passed in as p1.
            preferences[PreferenceKeyWriter.VALUE_KEY] = key
            manager.applyKey(preferences, key)
            // Yields null because this branch only writes into p1 and has no target whose result
            // it could forward.
            null
        }

        // p1 must be a boxed Long: an Int fails the cast, and a null throws because the target
        // type is non-nullable.
        2 -> SportScoreboardController.onTimerTick(
            first as SportScoreboardController,
            second as SportEvent,
            p1 as Long,
        )

        // As with kinds 16 and 19, p1 must be a non-null Boolean, because the cast is to a
        // non-nullable type.
        3 -> GetTopicSubscriptionUseCase.fetchSubscriptionIfLoggedIn(
            first as GetTopicSubscriptionUseCase,
            second as String,
            p1 as Boolean,
        )

        4 -> SetSubscriptionUseCase.setSubscriptionForEntity(
            first as SetSubscriptionUseCase,
            second as TopicSubscription,
            p1 as TopicEntity,
        )

        // In the click-style kinds (5, 6, 13, 17, 18, 25, 26, 28), p1 is the view. Kinds 5, 6 and
        // 13 cast it to non-null View, so a null throws here, while the other five accept null.
        5 -> RalraFenLoadMoreView.forwardButtonClick(
            first as WidgetViewModel,
            second as MaterialButton,
            p1 as View,
        )

        6 -> ExperimentViewHolder.onItemClicked(
            first as ExperimentViewHolder,
            second as ExperimentViewHolder.Layout,
            p1 as View,
        )

        7 -> RalraFenPageRemoteDataSource.mapToPage(
            first as RalraFenPageRemoteDataSource,
            second as RalraFen,
            p1 as RalraFenPageDto,
        )

        // Kinds 8 and 9 share CommentReactionModel and a Disposable argument but capture different
        // view model types, AnswerViewModel here and CommentViewModel in kind 9. Choosing the
        // wrong kind for a view model fails the first cast.
        8 -> CommentingItemsController.onAnswerReactionSubscribe(
            first as AnswerViewModel,
            second as CommentReactionModel,
            p1 as Disposable,
        )

        9 -> CommentingItemsController.onCommentReactionSubscribe(
            first as CommentViewModel,
            second as CommentReactionModel,
            p1 as Disposable,
        )

        10 -> AudienzzManagerImpl.c(
            first as AudienzzManagerImpl,
            second as String,
            p1 as GalviLinConfigCompletion,
        )

        // Kinds 11 and 12 cast p1 to a nullable page, so a null page reaches the controller
        // instead of failing here.
        11 -> RalraFenController.onTopPageUpdated(
            first as RalraFenController,
            second as RalraFenTopModel,
            p1 as RalraFenPage?,
        )

        12 -> RalraFenController.onLoadMorePageLoaded(
            first as RalraFenController,
            second as RalraFenLoadMoreModel,
            p1 as RalraFenPage?,
        )

        13 -> ImmersiveTabLayout.onTabClicked(
            first as ImmersiveTabLayout,
            second as ImmersiveTabLayout.Tab,
            p1 as View,
        )

        // Both captured values are Strings, so swapping them at construction passes every cast and
        // goes unnoticed here.
        14 -> PLYPresentationManager.d(
            first as String,
            second as String,
            p1 as PLYInternalPresentation,
        )

        15 -> Authenticator.onUserLoadedFor(
            first as Authenticator,
            second as Metadata,
            p1 as User,
        )

        16 -> EmbeddedContentController.handleConsentChange(
            first as EmbeddedContentController,
            second as EmbeddedContentViewModel,
            p1 as Boolean,
        )

        // Only the Function1 class of second is checked here. A lambda declared with a narrower
        // parameter type can still fail later, when it is called with an unexpected argument.
        17 -> SportMatchView.onRootClick(
            first as SportMatchView,
            second as Function1<Any?, Any?>,
            p1 as View?,
        )

        18 -> SportRelatedEntitiesView.onItemClickBridge(
            first as SportRelatedEntitiesView,
            second as SportRelatedEntitiesView.ItemLayout,
            p1 as View?,
        )

        // Here the list is captured first and the view model second, the reverse of the
        // owner-first order seen in kinds such as 22.
        19 -> SportRelatedEntitiesViewModel.buildItemLayoutListBridge(
            first as List<*>,
            second as SportRelatedEntitiesViewModel,
            p1 as Boolean,
        )

        // Kind 20 is the only branch that forwards second and p1 without any cast, so any values,
        // null included, reach the target unchanged. Only first is checked, as a Ref.BooleanRef.
        20 -> `SequencesKt___SequencesKt$minus$1`.a(
            first as Ref.BooleanRef,
            second,
            p1,
        )

        21 -> VideoPlaylistRemoteDataSource.mapDtoToModel(
            first as VideoPlaylistRemoteDataSource,
            second as String,
            p1 as VideoPlaylistDto,
        )

        22 -> SportScoreboardViewModel.onSportEventLoaded(
            first as SportScoreboardViewModel,
            second as SportScoreboardModel,
            p1 as SportEvent,
        )

        // The cast accepts any non-null Throwable, but a null p1 throws before the controller is
        // reached.
        23 -> TopListController.onRecommendationsError(
            first as TopListController,
            second as TopListViewModel,
            p1 as Throwable,
        )

        // The captured order is config first and provider second, with the listener arriving as
        // p1.
        24 -> TagManagerConfigProviderImpl.t(
            first as AdConfig,
            second as TagManagerConfigProviderImpl,
            p1 as TagManagerConfigProvider.OnConfigReadyListener,
        )

        25 -> ExtensionsKt.a(
            first as View,
            second as Function1<Any?, Unit>,
            p1 as View?,
        )

        26 -> SportScoreboardSoccerView.clickWithFeedback(
            first as SportScoreboardSoccerView,
            second as View.OnClickListener,
            p1 as View?,
        )

        // The Observable is star-projected, so its element type is not checked when the value is
        // cast.
        27 -> TopicFmtOverviewController.onFirstViewModelInserted(
            first as TopicFmtOverviewController,
            second as Observable<*>,
            p1 as TopicFmtOverviewViewModel,
        )

        28 -> PLYPresentationView.l(
            first as PLYPresentationView,
            second as HeaderButton,
            p1 as View?,
        )

        else -> FloatingPlayerController.toTrackingEvent(
            first as FloatingPlayerController,
            second as VideoPlayerModel,
            p1 as SeldaToPlayerEvent,
        )
    }
}
