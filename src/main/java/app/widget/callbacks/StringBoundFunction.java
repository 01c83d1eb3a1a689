/*
 * Binds one String to any of thirteen helpers and exposes the pair as a Kotlin Function1, with the
 * helper chosen by a selector fixed at construction. In every case the bound string is the first
 * argument, and the incoming value, after a cast to the type that helper takes, is the second. The
 * helpers span widget view model checks, presentation matching in several view models, topic
 * lookup from maps and video progress filtering.
 */
package app.widget.callbacks;

import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoProgressEvent;
import ch.blick.news.news.article.story.domain.provider.VideoPlaylistWidgetViewModelUpdaterProvider;
import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.blu.provider.RalraFenWidgetViewModelUpdaterProvider;
import ch.blick.news.news.home.ui.HomeViewModel;
import ch.blick.news.news.section.ui.SectionViewModel;
import ch.blick.news.subscription.ui.fenteno.entity.Presentation;
import ch.blick.news.topic.ui.TopicViewModel;
import ch.blick.news.topicDomain.useCase.GetTopicByEntityIdUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicBySportRadarIdUseCase;
import ch.blick.news.widgets.interfaces.WidgetViewModel;

import io.fenteno.managers.PLYContentIdManager;
import io.fenteno.managers.PLYPresentationManager;
import io.fenteno.models.PLYInternalPresentation;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class StringBoundFunction implements Function1 {

    public final /* synthetic */ int selector;

    public final /* synthetic */ String value;

    public StringBoundFunction(String str, int selector) {
        this.selector = selector;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int selector = this.selector;
        String value = this.value;
        // Selectors above 11 and negative ones all reach the default branch. For example, selector
        // 12 calls PLYPresentationManager.b with the string and the presentation.
        switch (selector) {
            case 0:
                return RalraFenWidgetViewModelUpdaterProvider.Companion.differsFromOrigin(value, (WidgetViewModel) input);
            case 1:
                return HomeViewModel.matchesPlacementId(value, (Presentation) input);
            // Cases 1, 6 and 7 send the same Presentation argument to three different view models,
            // so the selector alone decides whose matching rule applies.
            case 2:
                return TopicViewModel.mapTemplateEntities(value, (List) input);
            case 3:
                return CydeVoController.isActiveVideoProgress(value, (CydeVoBiteVideoProgressEvent) input);
            case 4:
                return VideoPlaylistWidgetViewModelUpdaterProvider.Companion.containsVideo(value, (WidgetViewModel) input);
            case 5:
                return VideoPlaylistWidgetViewModelUpdaterProvider.Companion.acceptsVideo(value, (WidgetViewModel) input);
            case 6:
                return ArticleViewModel.matchesContainerId(value, (Presentation) input);
            case 7:
                return SectionViewModel.matchesPlacementId(value, (Presentation) input);
            case 8:
                // Cases 8 and 9 pass the same kind of Map to two different topic use cases, so
                // swapping these selectors changes which lookup runs without any type error.
                return GetTopicByEntityIdUseCase.topicOrUnknown(value, (Map) input);
            case 9:
                return GetTopicBySportRadarIdUseCase.topicOrUnknown(value, (Map) input);
            case 10:
                return PLYContentIdManager.b(value, (PLYContentIdManager.ContentIdStorage) input);
            case 11:
                return PLYPresentationManager.a(value, (PLYInternalPresentation) input);
            default:
                return PLYPresentationManager.b(value, (PLYInternalPresentation) input);
        }
    }
}
