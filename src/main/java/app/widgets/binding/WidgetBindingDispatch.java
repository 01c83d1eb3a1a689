/*
 * Routes a single-argument callback to a static handler on one of many widget views, chosen by an
 * integer. The shared WidgetViewModel is passed first and the argument second. Almost every case
 * takes a View, as a click handler does; selector 11 instead takes a List and goes to
 * ChunkController. The handler's result is returned unchanged.
 */
package app.widgets.binding;

import android.view.View;

import ch.blick.news.news.blu.controller.chunk.ChunkController;
import ch.blick.news.widgets.interfaces.WidgetViewModel;
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderView;
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaView;
import ch.blick.news.widgets.widgets.commenting.ui.CommentingView;
import ch.blick.news.widgets.widgets.expandabletext.ui.ExpandableTextView;
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleView;
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselView;
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorView;
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesView;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView;
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerView;
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemView;
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalView;
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalView;
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoView;
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialView;
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleView;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView;
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoView;
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView;
import ch.blick.news.widgets.widgets.video.zattoo.ui.VideoZattooView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Helper for dispatching method references to captured instances.
 */
public final class WidgetBindingDispatch implements Function1 {
    /**
     * Values 0 to 22 pick their own case. Any other value reaches the commercial teaser handler in
     * the default branch.
     */
    public final int selector;
    /**
     * Declared as the WidgetViewModel interface and passed on without a cast, so each handler must
     * accept whatever concrete view model it receives.
     */
    public final WidgetViewModel viewModel;

    /**
     * Unlike the other dispatch classes in this document, the selector comes first here. Swapped
     * arguments at a call site do not compile, because int and WidgetViewModel are unrelated
     * types.
     */
    public WidgetBindingDispatch(int selector, WidgetViewModel viewModel) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (this.selector) {
            case 0:
                return TeaserToiMiddleView.onTeaserClick(viewModel, (View) arg0);
            case 1:
                return TeaserToiView.onTeaserClick(viewModel, (View) arg0);
            case 2:
                return TeaserToiVideoView.onTeaserClick(viewModel, (View) arg0);
            case 3:
                return TextBoxView.onTextBoxClick(viewModel, (View) arg0);
            case 4:
                return TextBoxView.onTextBoxExpandClick(viewModel, (View) arg0);
            case 5:
                return SportCompetitorView.onCompetitorClick(viewModel, (View) arg0);
            case 6:
                return VideoZattooView.onVideoClick(viewModel, (View) arg0);
            case 7:
                return VideoZattooView.onPlayClick(viewModel, (View) arg0);
            case 8:
                return BundleHeaderView.onHeaderClick(viewModel, (View) arg0);
            case 9:
                return HeroModuleButtonCtaView.onButtonClick(viewModel, (View) arg0);
            case 10:
                return CommentingView.onCommentingClick(viewModel, (View) arg0);
            // This is the only case whose argument is not a View. A View passed here, or a List
            // passed to any other case, throws ClassCastException inside invoke.
            case 11:
                return ChunkController.insertWidgetViewModel(viewModel, (List) arg0);
            case 12:
                return ExpandableTextView.onExpandClick(viewModel, (View) arg0);
            case 13:
                return SportRelatedMatchesView.onMatchClick(viewModel, (View) arg0);
            case 14:
                return SportScoreboardView.onScoreboardClick(viewModel, (View) arg0);
            // Selectors 14 and 15 both go to SportScoreboardView, as 3 and 4 go to TextBoxView and
            // 6 and 7 to VideoZattooView. Neighbouring selectors can therefore reach different
            // handlers on the same view.
            case 15:
                return SportScoreboardView.onTeamClick(viewModel, (View) arg0);
            case 16:
                return SportBannerView.onBannerClick(viewModel, (View) arg0);
            case 17:
                return TeaserListItemView.onTeaserClick(viewModel, (View) arg0);
            case 18:
                return TeaserStandardHorizontalView.onTeaserClick(viewModel, (View) arg0);
            case 19:
                return ImageSingleView.onImageClick(viewModel, (View) arg0);
            case 20:
                return TeaserStandardVerticalView.onTeaserClick(viewModel, (View) arg0);
            case 21:
                return TeaserStandardVerticalVideoView.onTeaserClick(viewModel, (View) arg0);
            case 22:
                return LinkCarouselView.onLinkClick(viewModel, (View) arg0);
            default:
                return TeaserToiCommercialView.onTeaserClick(viewModel, (View) arg0);
        }
    }
}
