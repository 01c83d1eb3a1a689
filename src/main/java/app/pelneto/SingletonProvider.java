/*
 * Serves as a no-argument factory shared by many unrelated features, including subjects,
 * separators, a paint, a bounds rect, a disposables container, tab lists and several modules. The
 * index set at construction picks one static factory, and each invoke calls that factory again.
 * Whether the caller gets a fresh object or a shared one therefore depends on the factory, not on
 * this class. The class holds no state other than index.
 */
package app.pelneto;

import ch.blick.news.ads.Ads;
import ch.blick.news.blickUiComponents.textview.span.CircularBadgeSpan;
import ch.blick.news.blickUiComponents.toolbar.UserInitialsDrawable;
import ch.blick.news.seldato.SeldaTo;
import ch.blick.news.image.di.ImageModuleKt;
import ch.blick.news.tallelin.data.TallelinData;
import ch.blick.news.news.data.blu.checker.SupportedTabModelChecker;
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogViewModel;
import ch.blick.news.sport.ui.liveEvent.large.ski.SportLiveEventLargeSkiViewModel;
import ch.blick.news.sport.ui.liveEvent.large.soccer.SportLiveEventLargeSoccerViewModel;
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisViewModel;
import ch.blick.news.sport.ui.liveEvent.medium.hockey.SportLiveEventMediumHockeyViewModel;
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerViewModel;
import ch.blick.news.tracking.Tracking;
import ch.blick.news.widgets.widgets.commenting.ui.CommentingViewModel;
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreViewModel;
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopView;
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsViewModel;

import com.sdk.growthbook.utils.GBStickyAssignmentsDocument;

import dev.whyoleg.cryptography.CryptographyProvider;

import kotlin.jvm.functions.Function0;

public final class SingletonProvider implements Function0 {
    public final int index;

    /**
     * Values 0 to 28 map to named factories. Anything else, negative values included, reaches the
     * default branch.
     */
    public SingletonProvider(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            // Numbering follows no feature grouping, so neighbouring values can belong to
            // unrelated screens. For example, 1 is a gift link subject and 2 a ski visibility
            // subject.
            case 0:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.createSharesLeftSubject();
            case 1:
                return ArticleGiftLinkSharingBottomSheetDialogViewModel.createSubscribedSubject();
            case 2:
                return SportLiveEventLargeSkiViewModel.createVisibilitySubject();
            // Indices 3 and 4 both come from Tracking, one returning its module and the other its
            // configuration.
            case 3:
                return Tracking.getModule();
            case 4:
                return Tracking.getConfiguration();
            case 5:
                return CommentingViewModel.newItemsSubject();
            case 6:
                return CommentingViewModel.createPlainSeparator();
            case 7:
                return CommentingViewModel.createIndentedSeparator();
            case 8:
                return SportHeimspielResultViewModel.createVisibilitySubjectFactory();
            case 9:
                return CircularBadgeSpan.newPaint();
            case 10:
                // Indices 10, 15, 25 and 26 each return a module from a different feature.
                return ImageModuleKt.createImageModule();
            case 11:
                // Indices 11 and 12 read two tab sets from the same checker, one standard and one
                // for entities.
                return SupportedTabModelChecker.standardTabs();
            case 12:
                return SupportedTabModelChecker.entityTabs();
            case 13:
                return SportLiveEventLargeSoccerViewModel.createVisibilitySubject();
            case 14:
                // Index 14 returns whatever a() on this class yields, and the default branch does
                // the same with CryptographyProvider.
                return GBStickyAssignmentsDocument.a();
            case 15:
                return TallelinData.createModule();
            case 16:
                return SportLiveEventLargeTennisViewModel.newVisibleSubject();
            case 17:
                return RalraFenLoadMoreViewModel.loadingSubjectFactory();
            case 18:
                return RalraFenLoadMoreViewModel.idleSubjectFactory();
            case 19:
                return SportHeimspielStartingLineupViewModel.newLoadingSubject();
            case 20:
                return UserInitialsDrawable.createBoundsRect();
            case 21:
                return SportLiveEventMediumHockeyViewModel.defaultVisibilitySubject();
            case 22:
                return RalraFenTopView.newDisposables();
            case 23:
                return RalraFenTopViewModel.newLoadingSubject();
            case 24:
                return SportHeimspielStartingListViewModel.createLoadingSubject();
            case 25:
                return Ads.createModule();
            case 26:
                return SeldaTo.createModule();
            case 27:
                return SportLiveEventMediumSoccerViewModel.initialVisibleSubject();
            case 28:
                return SportHeimspielStatisticsViewModel.loadingSubjectFactory();
            default:
                return CryptographyProvider.a();
        }
    }
}
