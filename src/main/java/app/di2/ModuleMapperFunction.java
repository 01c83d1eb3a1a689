/*
 * Routes a one-argument Kotlin function call to one of thirty static targets picked by the integer
 * fixed at construction. The untyped argument is cast to the target's parameter type, and the
 * target's result is returned. Kinds run in blocks: Koin module declarations and their bean
 * definitions, widget controller event and view-model handlers, dossier page processing, and a
 * date match mapper.
 */
package app.di2;

import ch.blick.news.base.share.di.ShareModuleKt;
import ch.blick.news.news.blu.controller.pianoInline.PianoInlineController;
import ch.blick.news.news.blu.controller.podcastPodigee.PodcastPodigeeController;
import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleController;
import ch.blick.news.news.blu.controller.videoCarousel.VideoCarouselController;
import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.dossier.ui.DossierViewModel;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.recommendations.data.di.RecommendationsDataModuleKt;
import ch.blick.news.recommendations.domain.entity.Recommendations;
import ch.blick.news.subscription.domain.di.SubscriptionDomainModuleKt;
import ch.blick.news.widgets.blu.mapper.DateModelMapper;
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineTemplateEvent;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeEvent;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeViewModel;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleEvent;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleViewModel;
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselEvent;
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import org.koin.core.definition.BeanDefinition;

/**
 * One-argument function whose kind selects the module declaration, mapper or event handler that is called.
 */
public final class ModuleMapperFunction implements Function1 {

    public final int kind;

    public ModuleMapperFunction(int kind) {

        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // A value whose type does not match the cast for the chosen kind throws ClassCastException
        // before the target is called; null passes every cast.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 handle piano inline template events, each taking a different event
                // type.
                return PianoInlineController.onShowTemplateEvent((PianoInlineController.PianoInlineWithShowTemplateEvent) value);

            case 1:
                return PianoInlineController.onTemplateEvent((PianoInlineTemplateEvent) value);

            case 2:
                // Kind 2 receives the Koin Module being declared, the receiver of a module block;
                // kinds 3 to 6 each receive one BeanDefinition to configure.
                return SubscriptionDomainModuleKt.declareSubscriptionDomainModule((org.koin.core.module.Module) value);

            case 3:
                return SubscriptionDomainModuleKt.configureFirstDefinition((BeanDefinition) value);

            case 4:
                return SubscriptionDomainModuleKt.configureSecondDefinition((BeanDefinition) value);

            case 5:
                return SubscriptionDomainModuleKt.configureThirdDefinition((BeanDefinition) value);

            case 6:
                return SubscriptionDomainModuleKt.configureFourthDefinition((BeanDefinition) value);

            case 7:
                // Kind 7 declares the share module in the given Koin Module.
                return ShareModuleKt.declareShareModule(
                        (org.koin.core.module.Module) value
                );


            case 8:
                // Kinds 8 to 10 serve the podcast widget controller: widgets inserted into the
                // recycler view, view-model handling and redirect events.
                return PodcastPodigeeController.onWidgetsInserted((WidgetRecyclerView.WidgetsInsertedEvent) value);

            case 9:
                return PodcastPodigeeController.handleViewModel((PodcastPodigeeViewModel) value);

            case 10:
                return PodcastPodigeeController.onRedirect((PodcastPodigeeEvent.Redirect) value);

            case 11:
                // Kinds 11 to 17 serve the video carousel controller; kinds 12 and 17 both take a
                // partner logo click but call different handlers.
                return VideoCarouselController.onWidgetsInserted((WidgetRecyclerView.WidgetsInsertedEvent) value);

            case 12:
                return VideoCarouselController.handleFirstPartnerLogoClick((VideoCarouselEvent.SectionHeaderPartnerLogoClick) value);

            case 13:
                return VideoCarouselController.onItemClick((VideoCarouselEvent.ItemClick) value);

            case 14:
                // Kinds 14 and 15 map data rather than events: a Recommendations result and a raw
                // list.
                return VideoCarouselController.mapRecommendations((Recommendations) value);

            case 15:
                return VideoCarouselController.mapList((List) value);

            case 16:
                return VideoCarouselController.handleViewModel((VideoCarouselViewModel) value);

            case 17:
                return VideoCarouselController.handleSecondPartnerLogoClick((VideoCarouselEvent.SectionHeaderPartnerLogoClick) value);


            case 18:
                // Kinds 18, 19 and 21 each process a Page through a different method, and kind 20
                // processes a list.
                return DossierViewModel.processPageFirst((Page) value);

            case 19:
                return DossierViewModel.processPageSecond((Page) value);

            case 20:
                return DossierViewModel.processList((List) value);

            case 21:
                return DossierViewModel.processPageThird((Page) value);

            case 22:
                // Kind 22 declares the recommendations data module; kinds 23 to 25 each receive
                // one BeanDefinition, as kinds 3 to 6 do for subscriptions.
                return RecommendationsDataModuleKt.declareRecommendationsDataModule((org.koin.core.module.Module) value);

            case 23:
                return RecommendationsDataModuleKt.configureFirstDefinition((BeanDefinition) value);

            case 24:
                return RecommendationsDataModuleKt.configureSecondDefinition((BeanDefinition) value);

            case 25:
                return RecommendationsDataModuleKt.configureThirdDefinition((BeanDefinition) value);

            case 26:
                // Kind 26 receives a Kotlin regex MatchResult for the date model mapper.
                return DateModelMapper.mapMatch((MatchResult) value);


            case 27:
                // Kinds 27, 28 and the default serve the polls riddle controller: login clicks,
                // widget insertion and view-model handling.
                return PollsRiddleController.onLoginClick((PollsRiddleEvent.LoginClick) value);

            case 28:
                return PollsRiddleController.onWidgetsInserted((WidgetRecyclerView.WidgetsInsertedEvent) value);

            default:
                // Reached by kind 29 and by any kind outside 0 to 28, negatives included.
                return PollsRiddleController.handleViewModel((PollsRiddleViewModel) value);
        }
    }
}
