/*
 * Holds a set of one-argument mappings, chosen by an integer id, that need no captured object.
 * invoke casts the input to the type the chosen static helper expects and returns that helper's
 * result. EventDispatchPredicate casts its stored function to this class in apply and in several
 * test branches, so those branches must receive instances of it.
 */
package article.bindings;

import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.blu.controller.ad.brandstudio.AdBrandStudioController;
import ch.blick.news.news.blu.controller.sport.heimspiel.startingList.SportHeimspielStartingListController;
import ch.blick.news.news.blu.controller.sport.heimspiel.statistics.SportHeimspielStatisticsController;
import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.piano.domain.PianoExperienceEvent;
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent;
import ch.blick.news.news.section.blu.dispatcher.SectionTrackingEventDispatcher;
import ch.blick.news.news.section.ui.SectionNavigationBackEvent;
import ch.blick.news.news.section.ui.SectionPageFetchedEvent;
import ch.blick.news.news.section.ui.SectionViewModel;
import ch.blick.news.widgets.domain.entity.ad.AdBrandStudioModel;
import ch.blick.news.widgets.widgets.ads.brandstudio.event.AdBrandStudioClickEvent;
import ch.blick.news.widgets.widgets.ads.brandstudio.ui.AdBrandStudioViewModel;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel;
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteClickEvent;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListEvent;
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsEvent;

import io.piano.android.composer.model.Event;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Carries only the id, so two instances with the same id behave identically, and one instance can
 * be reused across any number of streams.
 */
public final class EventMappingFunction implements Function1 {
    // Selects which mapping this instance applies.
    public final int $classId;

    public EventMappingFunction(int i) {
        this.$classId = i;
    }

    /**
     * A null input passes every cast below and is handed to the helper as null. A non-null input
     * of the wrong type throws ClassCastException before the helper runs.
     */
    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 3 go to ArticleViewModel, 4 and 17 to the starting-list and statistics
        // controllers, and 5 to 7 to SectionTrackingEventDispatcher. Ids 8 to 11 go to
        // SolroRiaViewModel, 12 to 16 to AdBrandStudioController, and 18 to 28 to
        // SectionViewModel.
        switch (this.$classId) {
            case 0:
                return ArticleViewModel.mapPianoEventOne$lambda$49((PianoOverlayTemplateEvent) obj);
            case 1:
                return ArticleViewModel.mapPianoEventTwo$lambda$48((PianoOverlayTemplateEvent) obj);
            case 2:
                return ArticleViewModel.mapPianoEventThree$lambda$47((PianoOverlayTemplateEvent) obj);
            case 3:
                // Sits in the ArticleViewModel group with the piano-overlay ids but takes a
                // Boolean, so a PianoOverlayTemplateEvent sent to id 3 fails at the cast.
                return ArticleViewModel.mapBooleanValue$lambda$45((Boolean) obj);
            case 4:
                return SportHeimspielStartingListController.getRedirectLink$lambda$13((SportHeimspielStartingListEvent.Redirect) obj);
            case 5:
                return SectionTrackingEventDispatcher.hasFirstPage$lambda$1((SectionPageFetchedEvent) obj);
            case 6:
                return SectionTrackingEventDispatcher.hasOtherPage$lambda$5((SectionPageFetchedEvent) obj);
            case 7:
                return SectionTrackingEventDispatcher.isBlickScreenResult$lambda$14((SectionNavigationBackEvent) obj);
            case 8:
                return SolroRiaViewModel.getBiteFromClick$lambda$56((SolroRiaBiteClickEvent) obj);
            case 9:
                // Ids 9, 10 and 11 all take CompletelyVisibleItemIndexes. Swapping two of these
                // ids runs a different helper without any type error.
                return SolroRiaViewModel.getLastVisibleIndex$lambda$17((SolroRiaViewModel.CompletelyVisibleItemIndexes) obj);
            case 10:
                return SolroRiaViewModel.getFirstIndexValue$lambda$20((SolroRiaViewModel.CompletelyVisibleItemIndexes) obj);
            case 11:
                return SolroRiaViewModel.getFirstVisibleIndex$lambda$19((SolroRiaViewModel.CompletelyVisibleItemIndexes) obj);
            case 12:
                return AdBrandStudioController.getViewModelUrl$lambda$12((AdBrandStudioViewModel) obj);
            case 13:
                return AdBrandStudioController.toLink$lambda$5((AdBrandStudioModel) obj);
            case 14:
                return AdBrandStudioController.viewModelModel$lambda$11((AdBrandStudioViewModel) obj);
            case 15:
                return AdBrandStudioController.clickEventToModel$lambda$10((AdBrandStudioClickEvent) obj);
            case 16:
                return AdBrandStudioController.hasLinkStatic$lambda$4((AdBrandStudioModel) obj);
            case 17:
                return SportHeimspielStatisticsController.redirectToLink$lambda$9((SportHeimspielStatisticsEvent.Redirect) obj);
            case 18:
                // Ids 18 to 21 all take PianoOverlayTemplateEvent, as do ids 0 to 2. A wrong id
                // within either range raises no exception and just runs a different helper.
                return SectionViewModel.mapSectionPianoOne$lambda$60((PianoOverlayTemplateEvent) obj);
            case 19:
                return SectionViewModel.mapSectionPianoTwo$lambda$59((PianoOverlayTemplateEvent) obj);
            case 20:
                return SectionViewModel.mapSectionPianoThree$lambda$58((PianoOverlayTemplateEvent) obj);
            case 21:
                return SectionViewModel.mapSectionPianoFour$lambda$57((PianoOverlayTemplateEvent) obj);
            case 22:
                return SectionViewModel.mapSectionList$lambda$8((List) obj);
            case 23:
                return SectionViewModel.mapSectionPage$lambda$23((Page) obj);
            case 24:
                return SectionViewModel.mapSectionPageTwo$lambda$22((Page) obj);
            case 25:
                return SectionViewModel.mapSectionBoolean$lambda$39((Boolean) obj);
            case 26:
                return SectionViewModel.mapSectionPianoExperience$lambda$54((PianoExperienceEvent) obj);
            case 27:
                return SectionViewModel.mapSectionEvent$lambda$56((Event) obj);
            case 28:
                return SectionViewModel.mapSectionPresentation$lambda$16((ArticleViewModel.PresentationWithPianoExperienceId) obj);
            // Id 27 and the default branch both take a piano composer Event. Id 29, or any other
            // unlisted id including negatives, runs mapSectionEventTwo$lambda$55 and throws only
            // if the input is not an Event.
            default:
                return SectionViewModel.mapSectionEventTwo$lambda$55((Event) obj);
        }
    }
}
