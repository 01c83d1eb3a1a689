/*
 * Routes one Kotlin Function1 type to 30 different static call sites. Each instance binds two
 * values when it is built. Each invoke call casts those two values and its one input to the
 * parameter types of the target chosen by selector, then returns that target's result unchanged.
 * Nothing changes after construction, so an instance always calls the same target with the same
 * bound values. If the types do not match the chosen target, invoke throws a ClassCastException;
 * construction does not check them.
 */
package app.dispatch2;

import app.rollout.TaskRunnable;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import ch.blick.news.base.model.PianoTemplateEvent;
import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoStartEvent;
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView;
import ch.blick.news.blickUiComponents.carousel.article.recyclerview.ArticleCarouselAdapter;
import ch.blick.news.debug.domain.ExportLogcatToFileUseCase;
import ch.blick.news.debug.ui.DebugFragment;
import ch.blick.news.news.article.story.ui.ArticleContentStoryView;
import ch.blick.news.news.article.ui.ArticleFragment;
import ch.blick.news.news.blu.controller.articleRecommendations.ArticleRecommendationsController;
import ch.blick.news.news.commenting.ui.answer.AnswerViewHolder;
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewHolder;
import ch.blick.news.news.commenting.ui.comment.CommentViewHolder;
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateView;
import ch.blick.news.news.home.ui.HomeFragment;
import ch.blick.news.news.search.ui.header.SearchHeaderView;
import ch.blick.news.news.search.ui.header.SearchHeaderViewModel;
import ch.blick.news.news.section.ui.SectionFragment;
import ch.blick.news.recommendations.domain.entity.Recommendations;
import ch.blick.news.recommendations.domain.enums.RecommendationsType;
import ch.blick.news.recommendations.domain.usecase.GetRecommendationsUseCaseImpl;
import ch.blick.news.sport.data.source.event.SportEventRemoteDataSource;
import ch.blick.news.sport.domain.entity.SportType;
import ch.blick.news.topic.ui.TopicViewModel;
import ch.blick.news.topic.ui.add.competitionFilter.TopicAddCompetitionFilterItemViewHolder;
import ch.blick.news.topic.ui.content.list.TopicContentListView;
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;
import ch.blick.news.widgets.domain.entity.RecommendationsBlock;
import ch.blick.news.widgets.interfaces.WidgetViewModel;
import ch.blick.news.widgets.widgets.ads.ringierads.teads.ui.GalviLinTeadsView;
import ch.blick.news.widgets.widgets.ads.ringierads.teads.ui.GalviLinTeadsViewModel;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsView;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryView;
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineView;
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewTopicsAdapter;
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewView;
import ch.blick.news.widgets.widgets.toplist.ui.TopListView;
import ch.blick.news.widgets.widgets.topthemen.ui.TopThemenView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import io.piano.android.composer.model.Event;
import io.reactivex.Observable;

import java.io.BufferedReader;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.android.HandlerContext;

/** Function1, die anhand von {@code selector} an die jeweilige statische Methode weiterleitet. */
public final class DispatchFunction1 implements Function1 {
    /**
     * Values 0 to 28 select their own case. Every other value, including negatives and 29 upward,
     * falls to the default branch.
     */
    public final int selector;
    /**
     * This is passed as the target's first parameter. For most selectors it is the object that
     * owns the behaviour, but for 9 and 14 it is a Function1 callback, for 21 a
     * SearchHeaderViewModel, and for 28 a RecommendationsBlock.Type.
     */
    public final Object receiver;
    /**
     * This goes between receiver and input. For selectors 7 and 19 it is passed without a cast, so
     * any type is accepted there.
     */
    public final Object argument;

    /**
     * Nothing is checked here. A null receiver or argument reaches the target as null, because
     * casting null never fails.
     */
    public DispatchFunction1(int selector, Object receiver, Object argument) {
        this.selector = selector;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * The lambda's single parameter arrives as input and is cast to the target's last parameter
     * type. For example, selector 2 with receiver vm and argument "news" turns
     * invoke(Boolean.TRUE) into TopicViewModel.getFilteredTopics(vm, "news", true).
     */
    @Override
    public final Object invoke(Object input) {
        switch (selector) {
            case 0:
                return GetRecommendationsUseCaseImpl.getRecommendations$lambda$1((GetRecommendationsUseCaseImpl) this.receiver, (RecommendationsType) this.argument, (Recommendations) input);
            case 1:
                // Selectors 1, 24 and 25 share one shape: a fragment, a bound Event and a
                // PianoTemplateEvent input. They route to HomeFragment, ArticleFragment and
                // SectionFragment respectively.
                return HomeFragment.pianoClosedLogin((HomeFragment) this.receiver, (Event) this.argument, (PianoTemplateEvent) input);
            case 2:
                return TopicViewModel.getFilteredTopics((TopicViewModel) this.receiver, (String) this.argument, (Boolean) input);
            case 3:
                // Sixteen selectors expect an android View as input: 3, 5 to 7, 9 to 13, 15, 16,
                // 19 to 21, 23 and 26.
                return TopicAddCompetitionFilterItemViewHolder.onTextViewClick((TopicAddCompetitionFilterItemViewHolder) this.receiver, (TextView) this.argument, (View) input);
            case 4:
                return CydeVoController.handleVideoStart((CydeVoController) this.receiver, (Observable) this.argument, (CydeVoBiteVideoStartEvent) input);
            case 5:
                return AnswerViewHolder.lambda$onTextViewClick$2((AnswerViewHolder) this.receiver, (MaterialButton) this.argument, (View) input);
            case 6:
                return AnswerCreateViewHolder.onTextViewClickedStatic((AnswerCreateViewHolder) this.receiver, (TextView) this.argument, (View) input);
            case 7:
                return TopicContentListView.onTopicSelected((TopicContentListView) this.receiver, this.argument, (View) input);
            case 8:
                return GalviLinTeadsView.onPlacementIdEmitted((GalviLinTeadsView) this.receiver, (GalviLinTeadsViewModel) this.argument, (Integer) input);
            case 9:
                // Here the receiver is a Function1 rather than the adapter, so the target gets a
                // callback plus the bound Topic. Selector 14 follows the same pattern with a
                // String argument and a TextView input.
                return TopicFmtOverviewTopicsAdapter.TopicViewHolder.onTopicChipClick((Function1) this.receiver, (TopicFmtOverviewView.Layout.Topics.Topic) this.argument, (View) input);
            case 10:
                return TopListView.onItemBinding((TopListView) this.receiver, (TopListView.LayoutItem) this.argument, (View) input);
            case 11:
                return TopThemenView.lambda$onItemBinding$0((TopThemenView) this.receiver, (TopThemenView.LayoutItem) this.argument, (View) input);
            case 12:
                return CommentViewHolder.lambda$onTextViewClick$2((CommentViewHolder) this.receiver, (MaterialButton) this.argument, (View) input);
            case 13:
                return AiArticleQuestionsView.onContentQuestion((AiArticleQuestionsView) this.receiver, (AiArticleQuestionsView.Layout.Questions.Question) this.argument, (View) input);
            case 14:
                return AiArticleQuestionsView.onAnswerClick((Function1) this.receiver, (String) this.argument, (TextView) input);
            case 15:
                return CommentCreateView.onTextViewClick((CommentCreateView) this.receiver, (TextView) this.argument, (View) input);
            case 16:
                return AiArticleSummaryView.onLogInTextClick((AiArticleSummaryView) this.receiver, (TextView) this.argument, (View) input);
            case 17:
                return SportEventRemoteDataSource.parseEvent((SportEventRemoteDataSource) this.receiver, (SportType) this.argument, (JsonObject) input);
            case 18:
                return ExportLogcatToFileUseCase.createExportCompletable((ExportLogcatToFileUseCase) this.receiver, (Uri) this.argument, (BufferedReader) input);
            case 19:
                return ArticleContentStoryView.lambda$attachScrollSlowingChildLayout$2((ArticleContentStoryView) this.receiver, this.argument, (View) input);
            case 20:
                return AuthorHeadLineView.onSocialMediaItemClick((AuthorHeadLineView) this.receiver, (AuthorHeadLineView.Layout.SocialMedia.Item) this.argument, (View) input);
            case 21:
                // The order is reversed compared with most cases: the view model is the receiver
                // and the SearchHeaderView is the argument, so an instance must be built with them
                // in that order.
                return SearchHeaderView.onSearchButtonClicked((SearchHeaderViewModel) this.receiver, (SearchHeaderView) this.argument, (View) input);
            case 22:
                // Like the default branch, this case takes a Throwable as input.
                return HandlerContext.J0((HandlerContext) this.receiver, (TaskRunnable) this.argument, (Throwable) input);
            case 23:
                return DebugFragment.onZapierClicked((DebugFragment) this.receiver, (View) this.argument, (View) input);
            case 24:
                return ArticleFragment.pianoClosedWithLogin((ArticleFragment) this.receiver, (Event) this.argument, (PianoTemplateEvent) input);
            case 25:
                return SectionFragment.pianoWasClosedWithLogin((SectionFragment) this.receiver, (Event) this.argument, (PianoTemplateEvent) input);
            case 26:
                return ArticleCarouselAdapter.onArticleClick((ArticleCarouselAdapter) this.receiver, (ArticleCarouselArticleView.Layout) this.argument, (View) input);
            case 27:
                return TopicSubscriptionRepositoryImpl.getSubscriptionSingleStatic((TopicSubscriptionRepositoryImpl) this.receiver, (String) this.argument, (Boolean) input);
            case 28:
                // Unlike its neighbour below, this branch binds a RecommendationsBlock.Type as
                // receiver instead of the controller and takes a List as input.
                return ArticleRecommendationsController.tryPrepending$lambda$34$lambda$33((RecommendationsBlock.Type) this.receiver, (WidgetViewModel) this.argument, (List) input);
            default:
                // Selector 29 and every unlisted value reach this branch, so an unexpected
                // selector does not fail on its own. It fails only with a ClassCastException when
                // a bound value is non-null and is not an ArticleRecommendationsController or a
                // WidgetViewModel.
                return ArticleRecommendationsController.tryPrepending$lambda$36((ArticleRecommendationsController) this.receiver, (WidgetViewModel) this.argument, (Throwable) input);
        }
    }
}
