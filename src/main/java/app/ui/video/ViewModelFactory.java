/*
 * Zero-argument function that returns the result of one static factory call, chosen by kind, from
 * thirty calls on various view models and fragments. Cases cover kinds 0 to 28, and 29 or any
 * other value reaches the default. No context or receiver is stored, so the result depends only on
 * kind and on the helper it selects. Callers receive Object and must cast it to the selected
 * helper's return type.
 */
package app.ui.video;

import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerViewModel;
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;
import ch.blick.news.news.search.ui.SearchFragment;
import ch.blick.news.news.search.ui.SearchViewModel;
import ch.blick.news.news.search.ui.header.SearchHeaderViewModel;
import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment;
import ch.blick.news.topic.ui.settings.ValneBexViewModel;
import ch.blick.news.topic.ui.unfollow.TopicUnfollowDialogFragment;
import ch.blick.news.topic.ui.unfollow.TopicUnfollowViewModel;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0 {
    /**
     * This is the only state, so two instances built with the same kind behave the same.
     */
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    /**
     * No result is cached here; each invoke calls the selected factory method again.
     */
    @Override
    public final Object invoke() {
        // Example: kind 8 calls SearchViewModel.provideActionSubject(), while kind 29 or -1 calls
        // TopicUnfollowViewModel.createConfirmSubject(). Callers choose branches only by number,
        // so renumbering these cases changes what every existing caller receives.
        switch (this.kind) {
            case 0:
                return VideoPreviewViewModel.createEmptyBehaviorSubject();
            case 1:
                return CydeVoPlayerViewModel.newActionSubject();
            case 2:
                return CydeVoPlayerViewModel.newEventSubject();
            case 3:
                return ArticleContentStoryViewModel.defaultToStringKey();
            case 4:
                return ArticleContentStoryViewModel.createContentTypeSubject();
            case 5:
                return ArticleContentStoryViewModel.createBehaviorSubject();
            case 6:
                return ArticleContentStoryViewModel.createSecondaryBehaviorSubject();
            case 7:
                return SearchFragment.createDisposableContainer();
            case 8:
                return SearchViewModel.provideActionSubject();
            case 9:
                return SearchViewModel.provideLoadingSubject();
            case 10:
                return SearchViewModel.provideVisibleSubject();
            case 11:
                return SearchViewModel.provideEmptyResultsSubject();
            case 12:
                return ValneBexBottomSheetDialogFragment.createDisposables();
            case 13:
                return ValneBexViewModel.createPublishSubject();
            case 14:
                return ValneBexViewModel.createChangedSubject();
            case 15:
                return ValneBexViewModel.createDefaultBannerSubject();
            case 16:
                return ValneBexViewModel.createBooleanSubject();
            case 17:
                return ValneBexViewModel.createSettingsSubject();
            case 18:
                return ValneBexViewModel.createTrueSubject();
            case 19:
                return ValneBexViewModel.createSavingSubject();
            case 20:
                return ValneBexViewModel.createCtaSubject();
            case 21:
                return ValneBexViewModel.createNewsSubject();
            case 22:
                return ValneBexViewModel.createErrorBannerSubject();
            case 23:
                return ArticleContentTabsViewModel.createSelectedTabSubject();
            case 24:
                return ArticleContentTabsViewModel.createTabsSubject();
            case 25:
                return SearchHeaderViewModel.newActionSubject();
            case 26:
                return SearchHeaderViewModel.newSearchCountSubject();
            case 27:
                return TopicUnfollowDialogFragment.newDisposables();
            case 28:
                return TopicUnfollowViewModel.createDismissSubject();
            default:
                return TopicUnfollowViewModel.createConfirmSubject();
        }
    }
}
