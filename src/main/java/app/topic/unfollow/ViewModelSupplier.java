/*
 * Acts as a zero-argument factory for many screens and modules: the integer given to the
 * constructor is the only state, and each invoke calls one static method chosen by it and returns
 * that result. Instances hold no reference to a view model, so the same kind makes the same call
 * every time; whether the result is shared or new is up to the called method. Kinds 0 to 28 have
 * cases, and any other value, including negatives, goes to the article carousel behavior subject.
 */
package app.topic.unfollow;

import ch.blick.news.blickUiComponents.BlickUiComponents;
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView;
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselViewModel;
import ch.blick.news.debug.ui.DebugViewModel;
import ch.blick.news.debugging.Debugging;
import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.container.NewsContainer;
import ch.blick.news.news.section.ui.SectionFragment;
import ch.blick.news.news.section.ui.SectionViewModel;
import ch.blick.news.topic.ui.unfollow.TopicUnfollowViewModel;
import ch.blick.news.topicData.TopicData;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView;
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel;
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel;
import ch.blick.news.widgets.widgets.social.ui.SocialViewModel;
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorView;
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeViewModel;
import ch.blick.news.widgets.widgets.video.zattoo.ui.VideoZattooViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.ProduceKt;

public final class ViewModelSupplier implements Function0 {
    /**
     * Fixed at construction and picks the factory; for example kind 7 returns ArticleViewModel's
     * state subject and kind 8 its event subject.
     */
    public final int kind;

    public ViewModelSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Screens use adjacent kinds for a matching pair, such as 23 and 24 for the section state
        // and event subjects, so renumbering one case changes what any instance built with that
        // number receives.
        switch (this.kind) {
            case 0:
                return TopicUnfollowViewModel.createStateSubject();
            case 1:
                return SocialViewModel.newLoadingSubject();
            case 2:
                return VideoYoutubeViewModel.createStateSubject();
            case 3:
                return VideoYoutubeViewModel.createEventSubject();
            case 4:
                // Kinds 4, 10 and 21 return module objects rather than subjects, so the result
                // type of invoke varies with kind and callers must cast to what their kind
                // produces.
                return BlickUiComponents.getModule();
            case 5:
                return DebugViewModel.getPushSubscriptionId();
            case 6:
                return ArticleViewModel.createPublishSubjectStatic();
            case 7:
                return ArticleViewModel.createStateSubject();
            case 8:
                return ArticleViewModel.createEventSubject();
            case 9:
                return NewsContainer.instance();
            case 10:
                return TopicData.getModule();
            case 11:
                return SolroRiaView.createAdapter();
            case 12:
                return SolroRiaView.getKoinParameters();
            case 13:
                return SolroRiaView.createDisposables();
            case 14:
                return SolroRiaView.createSnapHelper();
            case 15:
                return SolroRiaViewModel.createPublishSubjectStatic();
            case 16:
                return SolroRiaViewModel.createBehaviorSubject();
            case 17:
                return SolroRiaViewModel.createDisposables();
            case 18:
                return SportCompetitorView.createDisposables();
            case 19:
                return VideoZattooViewModel.newBehaviorSubject();
            case 20:
                return ProduceKt.a();
            case 21:
                return Debugging.getModule();
            case 22:
                return SectionFragment.createCompositeDisposableEntry();
            case 23:
                return SectionViewModel.createStateSubject();
            case 24:
                return SectionViewModel.createEventSubject();
            case 25:
                return SolroRiaBiteViewModel.defaultLabel();
            case 26:
                return ArticleCarouselView.createAdapterStatic();
            case 27:
                return ArticleCarouselViewModel.createPublishSubject();
            case 28:
                return ArticleCarouselViewModel.createLayoutSubject();
            // The default also catches 29 and beyond, so a new kind needs its own case above this
            // line, or it receives a carousel behavior subject.
            default:
                return ArticleCarouselViewModel.createBehaviorSubject();
        }
    }
}
