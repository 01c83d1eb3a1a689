/*
 * Binds a HomeViewModel to a one-argument Kotlin function whose int type, fixed at construction,
 * picks one of 29 static HomeViewModel handlers. invoke casts the incoming value to the class that
 * handler takes and returns the handler's result unchanged. Several value classes reach more than
 * one handler; for example, a Page goes to one of four handlers depending on type, so streams of
 * the same kind are told apart only by the type given here. HomeViewModelPredicate casts its
 * function to this class in most of its accept branches.
 */
package app.home.dispatch;

import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.home.ui.HomeViewModel;
import ch.blick.news.news.home.ui.PullToRefreshUiEvent;
import ch.blick.news.news.home.ui.ReloadScreenClickUiEvent;
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent;
import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationEvent;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import io.piano.android.composer.model.Event;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeViewModelFunction implements Function1 {
    /**
     * Copied into a local once per call before the switch; it never changes after construction.
     */
    public final int type;
    /**
     * Passed as the first argument to every handler, with the incoming value as the second.
     */
    public final HomeViewModel viewModel;

    public HomeViewModelFunction(HomeViewModel homeViewModel, int type) {
        this.type = type;
        this.viewModel = homeViewModel;
    }

    /**
     * A value of the wrong class for the bound type throws ClassCastException here, before the
     * handler runs. A null passes every cast and reaches the handler as null.
     */
    public final Object invoke(Object value) {
        int type = this.type;
        HomeViewModel homeViewModel = this.viewModel;
        switch (type) {
            case 0:
                return HomeViewModel.onPullToRefresh(homeViewModel, (PullToRefreshUiEvent) value);
            case 1:
                // Page values have four possible handlers, types 1, 5, 8 and 9. Throwables
                // likewise go to 2, 7 or 10, Disposables to 3 or 4, and Lists to 6, 11 or 12.
                return HomeViewModel.onPageLoaded(homeViewModel, (Page) value);
            case 2:
                return HomeViewModel.onLoadError(homeViewModel, (Throwable) value);
            case 3:
                return HomeViewModel.onSubscribe(homeViewModel, (Disposable) value);
            case 4:
                return HomeViewModel.handleSubscribe(homeViewModel, (Disposable) value);
            case 5:
                return HomeViewModel.handlePage(homeViewModel, (Page) value);
            case 6:
                return HomeViewModel.onListLoaded(homeViewModel, (List) value);
            case 7:
                return HomeViewModel.handleError(homeViewModel, (Throwable) value);
            case 8:
                return HomeViewModel.onPageUpdated(homeViewModel, (Page) value);
            case 9:
                return HomeViewModel.onPageReceived(homeViewModel, (Page) value);
            case 10:
                return HomeViewModel.onError(homeViewModel, (Throwable) value);
            case 11:
                return HomeViewModel.handleList(homeViewModel, (List) value);
            case 12:
                return HomeViewModel.onListUpdated(homeViewModel, (List) value);
            case 13:
                return HomeViewModel.onAboShopPositiveButtonClick(homeViewModel, (AboShopDialogEvent.PositiveButtonClick) value);
            case 14:
                return HomeViewModel.onBlickLogoClick(homeViewModel, (ImmersiveToolbar.ImmersiveToolbarBlickLogoClickEvent) value);
            case 15:
                return HomeViewModel.onBlickPlusLogoClick(homeViewModel, (ImmersiveToolbar.ImmersiveToolbarBlickPlusLogoClickEvent) value);
            case 16:
                // ReloadScreenClickUiEvent is accepted by both 16 and 22, and
                // ImmersiveToolbarBlickPlusLogoClickEvent by both 15 and 17.
                return HomeViewModel.onReloadScreenClick(homeViewModel, (ReloadScreenClickUiEvent) value);
            case 17:
                return HomeViewModel.handleBlickPlusLogoClick(homeViewModel, (ImmersiveToolbar.ImmersiveToolbarBlickPlusLogoClickEvent) value);
            case 18:
                return HomeViewModel.onUserClick(homeViewModel, (ImmersiveToolbar.ImmersiveToolbarUserClickEvent) value);
            case 19:
                return HomeViewModel.onStateChanged(homeViewModel, (Boolean) value);
            case 20:
                return HomeViewModel.onRetryClick(homeViewModel, (WidgetRecyclerView.RetryClickEvent) value);
            case 21:
                return HomeViewModel.onTopicSelected(homeViewModel, (Page.Topic) value);
            case 22:
                return HomeViewModel.handleReloadScreenClick(homeViewModel, (ReloadScreenClickUiEvent) value);
            case 23:
                return HomeViewModel.onTextReceived(homeViewModel, (String) value);
            case 24:
                // Types 24 and 25 both take a PianoOverlayTemplateEvent but call different
                // handlers.
                return HomeViewModel.onPianoOverlayEvent(homeViewModel, (PianoOverlayTemplateEvent) value);
            case 25:
                return HomeViewModel.handlePianoOverlayEvent(homeViewModel, (PianoOverlayTemplateEvent) value);
            case 26:
                return HomeViewModel.onItemReselected(homeViewModel, (NewsBottomNavigationEvent.ItemReselected) value);
            case 27:
                return HomeViewModel.onPianoEvent(homeViewModel, (Event) value);
            // Type 28 and every value not listed above, including negatives, end here and are cast
            // to PresentationWithPianoExperienceId.
            default:
                return HomeViewModel.onPresentationReceived(homeViewModel, (ArticleViewModel.PresentationWithPianoExperienceId) value);
        }
    }
}
