/*
 * Holds no state beyond a kind and turns one input value into one output by calling the static
 * helper that the kind selects. Each branch casts the argument to the type its helper takes, such
 * as a scoreboard event, a topic entity, a topic list, a serial descriptor builder or a Koin
 * module, and returns the helper's result as Object. DelegatingRxFunction and ScoreboardRxCallback
 * cast their stored callback to this class before handing it to controller and use-case helpers.
 */
package app.sport.dispatch2;

import ch.blick.news.abtesting.ui.di.AbTestingUiModuleKt;
import ch.blick.news.news.blu.controller.solroria.SolroRiaController;
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController;
import ch.blick.news.news.blu.controller.sport.stadiumInfo.livescore.SportStadiumInfoLivescoreController;
import ch.blick.news.news.subscription.pelneto.data.model.AvailableGiftLinkSharesModel;
import ch.blick.news.news.subscription.pelneto.data.model.GiftLinkModel;
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogViewModel;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.sport.domain.entity.event.SportEvent;
import ch.blick.news.topicDomain.entity.TopicEntity;
import ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase;
import ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionsUseCase;
import ch.blick.news.widgets.domain.entity.SolroRiaModel;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaEvent;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent;
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreViewModel;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.builtins.InstantComponentSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import org.koin.core.module.Module;

/** Merged stateless function; {@code kind} selects which static method runs. */
public final class ScoreboardClickMapper implements Function1 {
    /**
     * The only field, so two instances with the same kind behave identically.
     */
    public final int kind;

    public ScoreboardClickMapper(int i) {
        this.kind = i;
    }

    /**
     * A ClassCastException results when the argument's runtime type does not match the cast for
     * the kind; a null argument passes any cast and reaches the helper as null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 to 6 all take SportScoreboardEvent subclasses: kinds 2 and 3 share
            // LiveStreamButtonClick, and kinds 4, 5 and 6 share LiveStreamButtonImpression, so one
            // event type can be read by several instances.
            case 0:
                return SportScoreboardController.liveActivityIconClickEventId((SportScoreboardEvent.LiveActivityIconClick) obj);
            case 1:
                return SportScoreboardController.linkClickUrl((SportScoreboardEvent.LinkClick) obj);
            case 2:
                return SportScoreboardController.liveStreamButtonClickEventId((SportScoreboardEvent.LiveStreamButtonClick) obj);
            case 3:
                return SportScoreboardController.liveStreamButtonClickUrl((SportScoreboardEvent.LiveStreamButtonClick) obj);
            case 4:
                return SportScoreboardController.liveStreamImpressionEventId((SportScoreboardEvent.LiveStreamButtonImpression) obj);
            case 5:
                return SportScoreboardController.liveStreamImpressionUrl((SportScoreboardEvent.LiveStreamButtonImpression) obj);
            case 6:
                return SportScoreboardController.isLiveStreamImpressionVisible((SportScoreboardEvent.LiveStreamButtonImpression) obj);
            case 7:
                // Kinds 7 to 10 take controller-side values: a combined event-and-state object, a
                // Throwable, a Pair and a TopicEntity.
                return SportScoreboardController.sportEventOf((SportScoreboardController.SportEventWithLiveActivityState) obj);
            case 8:
                return SportScoreboardController.logError((Throwable) obj);
            case 9:
                return SportScoreboardController.firstOf((Pair) obj);
            case 10:
                return SportScoreboardController.topicIdOf((TopicEntity) obj);
            case 11:
                // Kinds 11 and 12 both receive a raw List and differ only in which use case's
                // helper handles it.
                return GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase.sortTopicsBySubscription((List) obj);
            case 12:
                return GetFollowedTopicWithSubscriptionsUseCase.sortTopicsBySubscription((List) obj);
            case 13:
                // Kinds 13 and 14 call different CarouselViewModel helpers on the same
                // CompletelyVisibleItemIndexes value.
                return CarouselViewModel.lastIndexOfSafe((CarouselViewModel.CompletelyVisibleItemIndexes) obj);
            case 14:
                return CarouselViewModel.firstIndexOfSafe((CarouselViewModel.CompletelyVisibleItemIndexes) obj);
            case 15:
                // Kinds 15, 27 and 28 receive a kotlinx.serialization
                // ClassSerialDescriptorBuilder; kind 15 goes to InstantComponentSerializer and the
                // other two to SerialDescriptorsKt.
                return InstantComponentSerializer.b((ClassSerialDescriptorBuilder) obj);
            case 16:
                // Kinds 16 to 20 serve the Solro Ria controller and 21 to 24 the stadium info
                // livescore controller; kinds 19 and 20 share the partner logo click event.
                return SolroRiaController.attachedBite((SolroRiaEvent.BiteAttachedToWindow) obj);
            case 17:
                return SolroRiaController.isExpandable((SolroRiaModel.Bite) obj);
            case 18:
                return SolroRiaController.viewModelId((SolroRiaViewModel) obj);
            case 19:
                return SolroRiaController.hasPartnerLink((SolroRiaEvent.SectionHeaderPartnerLogoClick) obj);
            case 20:
                return SolroRiaController.partnerLinkOfAction((SolroRiaEvent.SectionHeaderPartnerLogoClick) obj);
            case 21:
                return SportStadiumInfoLivescoreController.getStadiumViewModels((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 22:
                return SportStadiumInfoLivescoreController.getModelId((SportStadiumInfoLivescoreViewModel) obj);
            case 23:
                return SportStadiumInfoLivescoreController.isSoccerEvent((SportEvent) obj);
            case 24:
                return SportStadiumInfoLivescoreController.asSoccerEvent((SportEvent) obj);
            case 25:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.getGiftLinkUrl((GiftLinkModel) obj);
            case 26:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.logAvailableSharesSuccess((AvailableGiftLinkSharesModel) obj);
            case 27:
                return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) obj);
            case 28:
                return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) obj);
            // Kind 29 and every other unlisted value, negatives included, reach
            // AbTestingUiModuleKt.defineModule with obj cast to a Koin Module.
            default:
                return AbTestingUiModuleKt.defineModule((Module) obj);
        }
    }
}
