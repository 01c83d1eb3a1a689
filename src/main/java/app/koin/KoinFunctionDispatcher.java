/*
 * Packs many two-argument functions into one Function2 class, with the kind given at construction
 * picking which static call invoke makes. Most kinds are Koin definitions that receive the
 * resolving Scope and the ParametersHolder and return a built object; the rest forward a pair of
 * values to combiners, serializer cache helpers or GrowthBook condition helpers. invoke casts both
 * arguments to the types its kind needs and returns the callee's result unchanged, so each
 * instance must be handed arguments of exactly those types.
 */
package app.koin;

import ch.blick.news.abtesting.ui.di.AbTestingUiModuleKt;
import ch.blick.news.base.util.Optional;
import ch.blick.news.geolocation.data.di.GeoLocationModuleKt;
import ch.blick.news.image.di.ImageModuleKt;
import ch.blick.news.news.blu.controller.sport.scheduledMatch.SportScheduledMatchController;
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController;
import ch.blick.news.news.interfaces.ScreenViewModels;
import ch.blick.news.news.subscription.pelneto.di.ArticleGiftLinkSharingBottomSheetDialogModuleKt;
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.sport.domain.entity.event.SportEvent;
import ch.blick.news.sport.ui.di.SportUiModuleKt;
import ch.blick.news.topicDomain.di.TopicDomainModuleKt;
import ch.blick.news.topicDomain.entity.TopicEntity;
import ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionsUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionByEntityIdUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionsUseCase;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;

import com.sdk.growthbook.evaluators.GBConditionEvaluator;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersCacheKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

                public final class KoinFunctionDispatcher implements Function2
            {
                //Vars --------------------------------------------------------------------------------------------------------------------------------------------
                public final int mKind;

                //Constructor -------------------------------------------------------------------------------------------------------------------------------------
                public KoinFunctionDispatcher (final int kind)
                {
                    super ();

                    mKind = kind;
                }

                //Public Methods  ---------------------------------------------------------------------------------------------------------------------------------
                @Override
                public Object invoke(final Object P1, final Object P2)
                {
                    // Each case returns directly, so none falls through. For example, kind 21
                    // called with a Scope and a ParametersHolder returns whatever
                    // ImageModuleKt.provideImageLoader builds from them; a wrong argument type
                    // throws ClassCastException before the callee runs.
                    switch (mKind)
                    {
                        // Kinds 0 to 3, 5 to 11 and 19 to 23 all take the (Scope,
                        // ParametersHolder) pair that Koin passes to a definition.
                        case 0:

                            return GeoLocationModuleKt.provideGeoLocationRepository((Scope) P1, (ParametersHolder) P2);


                        case 1:

                            return GeoLocationModuleKt.provideGeoLocationDataSource((Scope) P1, (ParametersHolder) P2);


                        case 2:

                            return SportUiModuleKt.provideSportEventViewModel((Scope) P1, (ParametersHolder) P2);


                        case 3:

                            return SportUiModuleKt.provideSportScoreboardViewModel((Scope) P1, (ParametersHolder) P2);


                        case 4:

                            // Kinds 4 and 14 to 18 take event or data pairs instead of Koin
                            // arguments; each pair's types are fixed by its callee, here an
                            // inserted-widgets event plus the screen view models.
                            return SportScheduledMatchController.onWidgetsInserted((WidgetRecyclerView.WidgetsInsertedEvent) P1, (ScreenViewModels) P2);


                        case 5:

                            return ArticleGiftLinkSharingBottomSheetDialogModuleKt.provideGiftLinkViewModel((Scope) P1, (ParametersHolder) P2);


                        case 6:

                            return ArticleGiftLinkSharingBottomSheetDialogModuleKt.provideGiftLinkRepository((Scope) P1, (ParametersHolder) P2);


                        case 7:

                            return ArticleGiftLinkSharingBottomSheetDialogModuleKt.provideGiftLinkUseCase((Scope) P1, (ParametersHolder) P2);


                        case 8:

                            return TopicDomainModuleKt.provideGetTopicWithSubscriptionsUseCase((Scope) P1, (ParametersHolder) P2);


                        case 9:

                            return TopicDomainModuleKt.provideGetFollowedTopicWithSubscriptionsUseCase((Scope) P1, (ParametersHolder) P2);


                        case 10:

                            return TopicDomainModuleKt.provideGetTopicWithSubscriptionByEntityIdUseCase((Scope) P1, (ParametersHolder) P2);


                        case 11:

                            return TopicDomainModuleKt.provideTopicRepository((Scope) P1, (ParametersHolder) P2);


                        case 12:

                            // Kinds 12 and 13 take the same (KClass, List) pair but reach
                            // different SerializersCacheKt functions, so only the kind number
                            // tells them apart.
                            return SerializersCacheKt.e((KClass) P1, (List) P2);


                        case 13:

                            return SerializersCacheKt.d((KClass) P1, (List) P2);


                        case 14:

                            return SportScoreboardController.onAttachStateChanged((AttachStateChangedEvent) P1, (SportScoreboardView.Layout) P2);


                        case 15:

                            return SportScoreboardController.combineEventAndLiveActivityState((SportEvent) P1, (SportScoreboardViewModel.LiveActivityState) P2);


                        case 16:

                            // Kinds 16 and 18 share the (Map, Map) signature yet call different
                            // use case classes.
                            return GetFollowedTopicWithSubscriptionsUseCase.combineTopicsWithSubscriptions((Map) P1, (Map) P2);


                        case 17:

                            // Kind 17 pairs a single TopicEntity with an Optional rather than two
                            // maps.
                            return GetTopicWithSubscriptionByEntityIdUseCase.combineTopicWithSubscription((TopicEntity) P1, (Optional) P2);


                        case 18:

                            return GetTopicWithSubscriptionsUseCase.combineTopicsWithSubscriptions((Map) P1, (Map) P2);


                        case 19:

                            return AbTestingUiModuleKt.provideAbTestingViewModel((Scope) P1, (ParametersHolder) P2);


                        case 20:

                            return AbTestingUiModuleKt.provideAbTestingSettingsViewModel((Scope) P1, (ParametersHolder) P2);


                        case 21:

                            return ImageModuleKt.provideImageLoader((Scope) P1, (ParametersHolder) P2);


                        case 22:

                            return ImageModuleKt.provideImageUrlBuilder((Scope) P1, (ParametersHolder) P2);


                        case 23:

                            return ImageModuleKt.provideImageRepository((Scope) P1, (ParametersHolder) P2);


                        case 24:

                            // Kinds 24, 26 and 28 take two Strings; kinds 25 and 27 and the
                            // fallback take two Doubles.
                            return GBConditionEvaluator.f((String) P1, (String) P2);


                        case 25:

                            return GBConditionEvaluator.a((Double) P1, (Double) P2);


                        case 26:

                            return GBConditionEvaluator.e((String) P1, (String) P2);


                        case 27:

                            return GBConditionEvaluator.h((Double) P1, (Double) P2);


                        case 28:

                            return GBConditionEvaluator.b((String) P1, (String) P2);


                    }
                    // Reached by every kind above 28 and by any negative kind, whose arguments
                    // must then both be Doubles.
                    return GBConditionEvaluator.g((Double) P1, (Double) P2);
                }
            }
