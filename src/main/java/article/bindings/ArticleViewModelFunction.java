/*
 * Binds one ArticleViewModel to a Kotlin Function1 whose behaviour is chosen by an integer id.
 * invoke casts the incoming object to the type the chosen handler expects. It then calls that
 * static handler on ArticleFragment or ArticleViewModel with the stored view model and returns the
 * handler's result unchanged. Several EventDispatchPredicate branches cast their stored function
 * to this class before passing it on, so instances of it are what those branches must receive.
 */
package article.bindings;

import android.view.View;

import ch.blick.news.base.share.ui.ShareDialogEvent;
import ch.blick.news.news.article.data.ArticlePage;
import ch.blick.news.news.article.event.ArticleSwipeRefreshEvent;
import ch.blick.news.news.article.ui.ArticleFragment;
import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.commenting.data.model.CommentingPage;
import ch.blick.news.news.interfaces.ArticleContentViewModel;
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent;
import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent;
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingEvent;

import io.piano.android.composer.model.Event;

import kotlin.jvm.functions.Function1;

public final class ArticleViewModelFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int $classId;
    /**
     * Passed as the first argument to every handler. Only id 0 leads to ArticleFragment; every
     * other id leads to ArticleViewModel.
     */
    public final ArticleViewModel model;

    public ArticleViewModelFunction(ArticleViewModel articleViewModel, int i) {
        this.$classId = i;
        this.model = articleViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ArticleViewModel articleViewModel = this.model;
        // Several input types appear under more than one id: ArticlePage under 1 and 7,
        // ArticleContentViewModel under 8, 15 and 20, PianoOverlayTemplateEvent under 16 to 19,
        // AppClick under 22 and 23, and PresentationWithPianoExperienceId under 10 and 11. For
        // these, only the id decides which handler runs, and a wrong id raises no error.
        switch (this.$classId) {
            case 0:
                return ArticleFragment.handleFragmentView$lambda$102(articleViewModel, (View) obj);
            case 1:
                return ArticleViewModel.handlePageLoaded$lambda$65(articleViewModel, (ArticlePage) obj);
            case 2:
                return ArticleViewModel.handleCopyClick$lambda$29(articleViewModel, (ShareDialogEvent.CopyClick) obj);
            case 3:
                return ArticleViewModel.handleGiftLinkGenerated$lambda$28(articleViewModel, (ArticleGiftLinkSharingEvent.GiftLinkGenerated) obj);
            case 4:
                return ArticleViewModel.handleScrollToPaywall$lambda$27(articleViewModel, (ArticleGiftLinkSharingEvent.ScrollToPaywallClicked) obj);
            case 5:
                return ArticleViewModel.handleFaqClick$lambda$26(articleViewModel, (ArticleGiftLinkSharingEvent.ShowFaqPageClicked) obj);
            case 6:
                return ArticleViewModel.handleCommentingPage$lambda$25(articleViewModel, (CommentingPage) obj);
            case 7:
                return ArticleViewModel.handlePageUpdate$lambda$23(articleViewModel, (ArticlePage) obj);
            case 8:
                return ArticleViewModel.handleContentViewModel$lambda$16(articleViewModel, (ArticleContentViewModel) obj);
            case 9:
                return ArticleViewModel.handlePianoEvent$lambda$15(articleViewModel, (Event) obj);
            case 10:
                return ArticleViewModel.handlePresentationPianoExperience$lambda$8(articleViewModel, (ArticleViewModel.PresentationWithPianoExperienceId) obj);
            case 11:
                return ArticleViewModel.handlePresentationPianoExperienceAlt$lambda$7(articleViewModel, (ArticleViewModel.PresentationWithPianoExperienceId) obj);
            case 12:
                return ArticleViewModel.handleAboShopPositive$lambda$6(articleViewModel, (AboShopDialogEvent.PositiveButtonClick) obj);
            case 13:
                return ArticleViewModel.handleSwipeRefresh$lambda$5(articleViewModel, (ArticleSwipeRefreshEvent) obj);
            case 14:
                return ArticleViewModel.handleStringEvent$lambda$0(articleViewModel, (String) obj);
            case 15:
                return ArticleViewModel.handleContentViewModelAlt$lambda$4(articleViewModel, (ArticleContentViewModel) obj);
            case 16:
                return ArticleViewModel.handlePianoOverlayDefault$lambda$12(articleViewModel, (PianoOverlayTemplateEvent) obj);
            case 17:
                return ArticleViewModel.handlePianoOverlayFirst$lambda$11(articleViewModel, (PianoOverlayTemplateEvent) obj);
            case 18:
                return ArticleViewModel.handlePianoOverlaySecond$lambda$10(articleViewModel, (PianoOverlayTemplateEvent) obj);
            case 19:
                return ArticleViewModel.handlePianoOverlayThird$lambda$9(articleViewModel, (PianoOverlayTemplateEvent) obj);
            case 20:
                return ArticleViewModel.handleContentViewModelSecond$lambda$3(articleViewModel, (ArticleContentViewModel) obj);
            case 21:
                return ArticleViewModel.handleBooleanEvent$lambda$2(articleViewModel, (Boolean) obj);
            case 22:
                return ArticleViewModel.handleAppClick$lambda$14(articleViewModel, (ShareDialogEvent.AppClick) obj);
            case 23:
                return ArticleViewModel.handleAppClickAlt$lambda$13(articleViewModel, (ShareDialogEvent.AppClick) obj);
            // Reached by id 24 and by any id not listed, such as 30 or -1. Such an instance treats
            // its input as a CopyClick and throws ClassCastException if the object is any other
            // type.
            default:
                return ArticleViewModel.handleCopyClickAlt$lambda$30(articleViewModel, (ShareDialogEvent.CopyClick) obj);
        }
    }
}
