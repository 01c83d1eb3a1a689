/*
 * Computes the spacing values that separate widget views in a list, reading each dimension
 * resource lazily and treating a missing one as 0. Four public entry points (top, bottom, top
 * inset and between) each look at the view's block first and hand RalraFenBlock and RecipeBlock
 * cases to their own providers, then fall back to a type switch on the view. Several branches
 * depend on the neighbouring view model, so callers pass the previous or next one, or null at a
 * list edge. getSpacingBetween also compares background colours through
 * WidgetBackgroundColorProvider. It raises the gap to at least the regular spacing when neighbours
 * differ.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration

import androidx.annotation.VisibleForTesting

import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.coerceNonNegative
import ch.blick.news.base.extensions.orZero
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenSpacingProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.recipe.RecipeSpacingProvider
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ChunkBlock
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.ElreVanBlock
import ch.blick.news.widgets.domain.entity.HeroModuleBlock
import ch.blick.news.widgets.domain.entity.ImageSingleModel
import ch.blick.news.widgets.domain.entity.RecipeBlock
import ch.blick.news.widgets.domain.entity.RecommendationsBlock
import ch.blick.news.widgets.domain.entity.RelatedItemsBlock
import ch.blick.news.widgets.domain.entity.SectionalBlock
import ch.blick.news.widgets.domain.entity.SportScoreboardBlock
import ch.blick.news.widgets.domain.entity.TripletModuleBlock
import ch.blick.news.widgets.domain.entity.UltraModuleBlock
import ch.blick.news.widgets.domain.entity.sport.SportEntityScheduleModel
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinView
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexView
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsView
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryView
import ch.blick.news.widgets.widgets.author.ui.AuthorsView
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineView
import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxView
import ch.blick.news.widgets.widgets.bulletpoints.ui.BulletPointsView
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderView
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaViewModel
import ch.blick.news.widgets.widgets.commenting.ui.CommentingView
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperView
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentView
import ch.blick.news.widgets.widgets.expandabletext.ui.ExpandableTextView
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenView
import ch.blick.news.widgets.widgets.melsato.ui.MelsaToView
import ch.blick.news.widgets.widgets.headline.ui.HeadLineView
import ch.blick.news.widgets.widgets.headlinelead.ui.HeadLineLeadView
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroView
import ch.blick.news.widgets.widgets.htmltextbody.ui.HtmlTextBodyView
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryView
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleView
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageView
import ch.blick.news.widgets.widgets.listicletitle.ui.ListicleTitleView
import ch.blick.news.widgets.widgets.paywall.header.ui.FentenoHeaderView
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerView
import ch.blick.news.widgets.widgets.pianocontainer.ui.PianoContainerView
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineView
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeView
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleView
import ch.blick.news.widgets.widgets.quote.ui.QuoteView
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderView
import ch.blick.news.widgets.widgets.social.ui.SocialView
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorView
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorViewModel
import ch.blick.news.widgets.widgets.sport.competitorsList.ui.SportCompetitorsListView
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleView
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartView
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsView
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinView
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingView
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultView
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleView
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupView
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListView
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsView
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupView
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchView
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamView
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoView
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesView
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchView
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchViewModel
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerViewModel
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreView
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorView
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyView
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemView
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalView
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalViewModel
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalView
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialView
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoView
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView
import ch.blick.news.widgets.widgets.timestamps.ui.TimestampsView
import ch.blick.news.widgets.widgets.title.ui.TitleView
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramView
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui.TopicFmtFollowingOnboardingView
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewView
import ch.blick.news.widgets.widgets.toplist.ui.TopListView
import ch.blick.news.widgets.widgets.video.playlistplaceholder.ui.VideoPlaylistPlaceholderView
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleView

/**
 * Holds four collaborators: the RalraFen and Recipe providers take over completely for their block
 * types, ResourcesProvider supplies the dimensions, and the background colour provider is used
 * only by isBackgroundChanged.
 */
class WidgetSpacingProvider(
    private val ralraFenSpacingProvider: RalraFenSpacingProvider,
    private val recipeSpacingProvider: RecipeSpacingProvider,
    private val resourcesProvider: ResourcesProvider,
    private val widgetBackgroundColorProvider: WidgetBackgroundColorProvider
) {

    /**
     * Lazy, so resources are read on first use rather than at construction; orZero turns an absent
     * dimension into 0, which then flows into every branch that uses this value.
     */
    private val regularSpacing by lazy { resourcesProvider.getDimension(R.dimen.widget_spacing_regular).orZero() }
    private val compactSpacing by lazy { resourcesProvider.getDimension(R.dimen.widget_spacing_compact).orZero() }
    private val heroSpacing by lazy { resourcesProvider.getDimension(R.dimen.widget_spacing_hero).orZero() }
    /**
     * Despite its name, this value is reused for video playlist titles, section headers over
     * ElreVan or recommendation blocks, ElreVan video teasers, and runs of scheduled matches.
     */
    private val horizontalTeaserSpacing by lazy { resourcesProvider.getDimension(R.dimen.margin_medium).orZero() }
    /**
     * The default top spacing for nearly every view type listed in getTopSpacing and
     * getTopInsetSpacing.
     */
    private val widgetSpacing by lazy { resourcesProvider.getDimension(R.dimen.widget_spacing_side).orZero() }

    /**
     * Chooses the spacing above a widget; views not named in the switch get 0 here, while
     * getBottomSpacing defaults to regularSpacing instead. The view list is identical, case for
     * case, to getTopInsetSpacing, and only the RalraFen branch differs, so edits to one list need
     * checking against the other.
     */
    fun getTopSpacing(previousWidgetViewModel: WidgetViewModel?, widgetView: WidgetView): Int {
        val block = widgetView.getBlock()
        // Block checks run before the view switch, so a view whose block is a RalraFenBlock never
        // reaches the switch even if its view type is listed there.
        if (block is RalraFenBlock) {
            return ralraFenSpacingProvider.insetFor(block)
        }
        // Recipe blocks use the combined spacing against the previous view model; like the
        // RalraFen result it is returned without passing through coerceNonNegative.
        if (block is RecipeBlock) {
            return recipeSpacingProvider.getCombinedSpacing(block, previousWidgetViewModel)
        }
        // Two entries are not constant. ImageSingleView depends on its image width, giving 0 for
        // FULL_WIDTH or NARROW. TeaserToiCommercialView gives 0 inside an UltraModuleBlock.Bundle.
        // Only the result of this when goes through coerceNonNegative.
        return (when (widgetView) {
            is AiArticleQuestionsView -> widgetSpacing
            is AiArticleSummaryView -> widgetSpacing
            is AuthorHeadLineView -> widgetSpacing
            is AuthorsView -> widgetSpacing
            is BrandBoxView -> widgetSpacing
            is BulletPointsView -> widgetSpacing
            is CommentingView -> widgetSpacing
            is DataWrapperView -> widgetSpacing
            is EmbeddedContentView -> widgetSpacing
            is ExpandableTextView -> widgetSpacing
            is FormHearkenView -> widgetSpacing
            is MelsaToView -> widgetSpacing
            is HeadLineLeadView -> widgetSpacing
            is HeadLineView -> widgetSpacing
            is HtmlTextBodyView -> widgetSpacing
            is ImageGalleryView -> widgetSpacing
            is ImageSingleView -> widgetView.getImageSingleSpacing()
            is LeadImageView -> widgetSpacing
            is ListicleTitleView -> widgetSpacing
            is PodcastPodigeeView -> widgetSpacing
            is PollsRiddleView -> widgetSpacing
            is QuoteView -> widgetSpacing
            is SocialView -> widgetSpacing
            is SectionHeaderView -> widgetSpacing
            is SportCompetitorView -> widgetSpacing
            is SportEntityScheduleView -> widgetSpacing
            is SportGameStartView -> widgetSpacing
            is SportHeimspielLineupsView -> widgetSpacing
            is SportHeimspielSolvoLinView -> widgetSpacing
            is SportHeimspielRankingView -> widgetSpacing
            is SportHeimspielResultView -> widgetSpacing
            is SportHeimspielScheduleView -> widgetSpacing
            is SportHeimspielStartingLineupView -> widgetSpacing
            is SportHeimspielStartingListView -> widgetSpacing
            is SportHeimspielStatisticsView -> widgetSpacing
            is SportHeimspielWorldCupView -> widgetSpacing
            is SportRecentBelreTroMatchView -> widgetSpacing
            is SportRecentBelreTroTeamView -> widgetSpacing
            is SportRefereeInfoView -> widgetSpacing
            is SportRelatedEntitiesView -> widgetSpacing
            is SportScheduledMatchView -> widgetSpacing
            is SportStadiumInfoLivescoreView -> widgetSpacing
            is WelriTorView -> widgetSpacing
            is SpotifyView -> widgetSpacing
            is TeaserListItemView -> widgetSpacing
            is TeaserStandardHorizontalView -> widgetSpacing
            is TeaserStandardVerticalView -> widgetSpacing
            is TeaserToiCommercialView -> getUltraBundleSpacing(widgetView)
            is TeaserToiVideoView -> widgetSpacing
            is TextBoxView -> widgetSpacing
            is TimestampsView -> widgetSpacing
            is TitleView -> widgetSpacing
            is ToolInfogramView -> widgetSpacing
            is TopicFmtFollowingOnboardingView -> widgetSpacing
            is TopicFmtOverviewView -> widgetSpacing
            is TopListView -> widgetSpacing
            is VideoPlaylistPlaceholderView -> widgetSpacing
            is VideoPlaylistTitleView -> widgetSpacing
            else -> 0
        }).coerceNonNegative()
    }

    /**
     * Chooses the spacing below a widget from the widget itself and the next view model; unlisted
     * views fall to regularSpacing, so only the named cases shrink or change the gap.
     */
    fun getBottomSpacing(nextWidgetViewModel: WidgetViewModel?, widgetView: WidgetView): Int {
        val block = widgetView.getBlock()
        if (block is RalraFenBlock) {
            // RalraFen blocks get their spacing from spacingFor, which also sees the next view
            // model.
            return ralraFenSpacingProvider.spacingFor(block, nextWidgetViewModel)
        }
        if (block is RecipeBlock) {
            // The recipe provider gets the view as well as the block and next view model, unlike
            // the top-spacing recipe calls.
            return recipeSpacingProvider.getBottomSpacing(block, nextWidgetViewModel, widgetView)
        }
        // Scoreboard blocks are matched by block, not by view type, and resolved before the view
        // switch.
        if (block is SportScoreboardBlock) {
            return getSportScoreboardSpacing(block, nextWidgetViewModel)
        }
        // Most branches look at the next view model, but SportEntityScheduleView,
        // FentenoContainerView, SectionHeaderView and TeaserToiVideoView decide from their own
        // view model or block instead.
        return (when (widgetView) {
            is DorneVexView -> getDorneVexSpacing()
            is BundleHeaderView -> getBundleHeaderSpacing()
            is PianoContainerView -> getPianoContainerSpacing()
            is PianoInlineView -> getPianoInlineSpacing()
            is FentenoContainerView -> getFentenoContainerSpacing(widgetView)
            is FentenoHeaderView -> getFentenoHeaderSpacing()
            is SectionHeaderView -> getSectionHeaderSpacing(widgetView)
            is SportCompetitorsListView -> getSportCompetitorsListSpacing()
            is SportCompetitorView -> getSportCompetitorSpacing(nextWidgetViewModel)
            is SportEntityScheduleView -> getSportEntityScheduleSpacing(widgetView.viewModel)
            is SportScheduledMatchView -> getSportScheduledMatchSpacing(nextWidgetViewModel)
            is TeaserStandardHorizontalView -> getTeaserStandardHorizontalSpacing(widgetView.getBlock(), nextWidgetViewModel)
            is TeaserToiView -> getTeaserToiSpacing(nextWidgetViewModel)
            is TeaserToiVideoView -> getTeaserToiVideoSpacing(widgetView)
            is VideoPlaylistTitleView -> getVideoPlaylistTitleSpacing()
            else -> regularSpacing
        }).coerceNonNegative()
    }

    /**
     * Same switch as getTopSpacing; the only difference is that RalraFen blocks use
     * trailingInsetFor instead of insetFor.
     */
    fun getTopInsetSpacing(previousWidgetViewModel: WidgetViewModel?, widgetView: WidgetView): Int {
        val block = widgetView.getBlock()
        // This is the single branch that separates this method from getTopSpacing.
        if (block is RalraFenBlock) {
            return ralraFenSpacingProvider.trailingInsetFor(block)
        }
        // Recipe blocks get the same combined spacing here as in getTopSpacing.
        if (block is RecipeBlock) {
            return recipeSpacingProvider.getCombinedSpacing(block, previousWidgetViewModel)
        }
        return (when (widgetView) {
            is AiArticleQuestionsView -> widgetSpacing
            is AiArticleSummaryView -> widgetSpacing
            is AuthorHeadLineView -> widgetSpacing
            is AuthorsView -> widgetSpacing
            is BrandBoxView -> widgetSpacing
            is BulletPointsView -> widgetSpacing
            is CommentingView -> widgetSpacing
            is DataWrapperView -> widgetSpacing
            is EmbeddedContentView -> widgetSpacing
            is ExpandableTextView -> widgetSpacing
            is FormHearkenView -> widgetSpacing
            is MelsaToView -> widgetSpacing
            is HeadLineLeadView -> widgetSpacing
            is HeadLineView -> widgetSpacing
            is HtmlTextBodyView -> widgetSpacing
            is ImageGalleryView -> widgetSpacing
            is ImageSingleView -> widgetView.getImageSingleSpacing()
            is LeadImageView -> widgetSpacing
            is ListicleTitleView -> widgetSpacing
            is PodcastPodigeeView -> widgetSpacing
            is PollsRiddleView -> widgetSpacing
            is QuoteView -> widgetSpacing
            is SocialView -> widgetSpacing
            is SectionHeaderView -> widgetSpacing
            is SportCompetitorView -> widgetSpacing
            is SportEntityScheduleView -> widgetSpacing
            is SportGameStartView -> widgetSpacing
            is SportHeimspielLineupsView -> widgetSpacing
            is SportHeimspielSolvoLinView -> widgetSpacing
            is SportHeimspielRankingView -> widgetSpacing
            is SportHeimspielResultView -> widgetSpacing
            is SportHeimspielScheduleView -> widgetSpacing
            is SportHeimspielStartingLineupView -> widgetSpacing
            is SportHeimspielStartingListView -> widgetSpacing
            is SportHeimspielStatisticsView -> widgetSpacing
            is SportHeimspielWorldCupView -> widgetSpacing
            is SportRecentBelreTroMatchView -> widgetSpacing
            is SportRecentBelreTroTeamView -> widgetSpacing
            is SportRefereeInfoView -> widgetSpacing
            is SportRelatedEntitiesView -> widgetSpacing
            is SportScheduledMatchView -> widgetSpacing
            is SportStadiumInfoLivescoreView -> widgetSpacing
            is WelriTorView -> widgetSpacing
            is SpotifyView -> widgetSpacing
            is TeaserListItemView -> widgetSpacing
            is TeaserStandardHorizontalView -> widgetSpacing
            is TeaserStandardVerticalView -> widgetSpacing
            is TeaserToiCommercialView -> getUltraBundleSpacing(widgetView)
            is TeaserToiVideoView -> widgetSpacing
            is TextBoxView -> widgetSpacing
            is TimestampsView -> widgetSpacing
            is TitleView -> widgetSpacing
            is ToolInfogramView -> widgetSpacing
            is TopicFmtFollowingOnboardingView -> widgetSpacing
            is TopicFmtOverviewView -> widgetSpacing
            is TopListView -> widgetSpacing
            is VideoPlaylistPlaceholderView -> widgetSpacing
            is VideoPlaylistTitleView -> widgetSpacing
            else -> 0
        }).coerceNonNegative()
    }

    /**
     * Works in two stages: a block-based value, then a background-colour adjustment. Unlike the
     * other entry points, RalraFen and Recipe results are not returned directly but still pass
     * through the colour check below.
     */
    fun getSpacingBetween(previousWidgetViewModel: WidgetViewModel?, widgetView: WidgetView): Int {
        val block = widgetView.getBlock()
        // For ordinary blocks the value is regularSpacing only when there is no previous view
        // model and the view is none of the five excluded types; any widget with a predecessor
        // gets 0 here.
        val blockSpacing = when (block) {
            is RalraFenBlock -> {
                // RalraFen blocks compute their leading space from the block and the previous view
                // model.
                ralraFenSpacingProvider.leadingFor(block, previousWidgetViewModel)
            }
            is RecipeBlock -> {
                // Recipe blocks use the recipe provider's top spacing rather than its combined
                // spacing.
                recipeSpacingProvider.getTopSpacing(block, previousWidgetViewModel)
            }
            else -> {
                (if (
                    widgetView !is DorneVexView &&
                    widgetView !is HeadLineLeadHeroView &&
                    widgetView !is GalviLinView &&
                    widgetView !is TeaserToiView &&
                    widgetView !is TeaserToiCommercialView &&
                    previousWidgetViewModel == null
                ) regularSpacing else 0)
                    .coerceNonNegative()
            }
        }
        // A change of background colour needs at least the regular spacing
        return previousWidgetViewModel?.let { previous ->
            val backgroundColorChanged = isBackgroundChanged(previous, widgetView.viewModel)
            // Returning null when colours match lets the elvis fall back to blockSpacing. With
            // regularSpacing 16, a TitleView after a same-coloured widget gets 0, and after a
            // differently coloured one gets maxOf(0, 16) = 16. A RalraFen leading of 24 stays 24
            // either way. With no previous view model the check is skipped.
            if (backgroundColorChanged) maxOf(blockSpacing, regularSpacing) else null
        } ?: blockSpacing
    }

    /**
     * Returns 0 only when the next view model carries a block equal to this one, so consecutive
     * parts of one scoreboard sit together. A null next, or a next with a different block, gets
     * regularSpacing.
     */
    @VisibleForTesting
    fun getSportScoreboardSpacing(block: SportScoreboardBlock, nextWidgetViewModel: WidgetViewModel?) = if (nextWidgetViewModel?.takeIf { it.block == block } != null) { 0 } else regularSpacing

    /**
     * Only blocks counted by isSectionalBlock get special gaps. Before a hero CTA button the gap
     * is heroSpacing, and before another horizontal teaser it is horizontalTeaserSpacing. A null
     * or non-sectional block always gets regularSpacing.
     */
    @VisibleForTesting
    fun getTeaserStandardHorizontalSpacing(block: Block?, nextWidgetViewModel: WidgetViewModel?) = when {
        block.isSectionalBlock() -> when (nextWidgetViewModel) {
            is HeroModuleButtonCtaViewModel -> heroSpacing
            is TeaserStandardHorizontalViewModel -> horizontalTeaserSpacing
            else -> regularSpacing
        }
        else -> regularSpacing
    }

    /**
     * Serves the top and top-inset spacing of TeaserToiCommercialView; only the Bundle case yields
     * 0, and any other or missing block yields widgetSpacing.
     */
    @VisibleForTesting
    fun getUltraBundleSpacing(widgetView: WidgetView) = when {
        widgetView.getBlock() is UltraModuleBlock.Bundle -> 0
        else -> widgetSpacing
    }

    /**
     * Zero before a sport banner; a null next view model (last item) gets regularSpacing.
     */
    @VisibleForTesting
    fun getTeaserToiSpacing(nextWidgetViewModel: WidgetViewModel?) = when (nextWidgetViewModel) {
        is SportBannerViewModel -> 0
        else -> regularSpacing
    }

    /**
     * ElreVan blocks get the smaller horizontalTeaserSpacing below a video teaser; all others get
     * regularSpacing.
     */
    @VisibleForTesting
    fun getTeaserToiVideoSpacing(widgetView: WidgetView) = when {
        widgetView.isElreVanBlock() -> horizontalTeaserSpacing
        else -> regularSpacing
    }

    /**
     * Video playlist titles always use horizontalTeaserSpacing below, regardless of what follows.
     */
    @VisibleForTesting
    fun getVideoPlaylistTitleSpacing() = horizontalTeaserSpacing

    /**
     * Compares the colours resolved for both view models; the comparison is symmetric, so swapping
     * the arguments gives the same answer.
     */
    @VisibleForTesting
    fun isBackgroundChanged(previousWidgetViewModel: WidgetViewModel, widgetViewModel: WidgetViewModel) =
        widgetBackgroundColorProvider.getBackgroundColor(widgetViewModel) !=
            widgetBackgroundColorProvider.getBackgroundColor(previousWidgetViewModel)

    /**
     * Used by getTeaserToiVideoSpacing and getSectionHeaderSpacing to pick
     * horizontalTeaserSpacing.
     */
    private fun WidgetView.isElreVanBlock() = getBlock() is ElreVanBlock

    /**
     * Used only by getSectionHeaderSpacing.
     */
    private fun WidgetView.isRecommendationsBlock() = getBlock() is RecommendationsBlock

    /**
     * Counts seven block types, matched with is, so subclasses of them count too; a null receiver
     * matches none and returns false.
     */
    @VisibleForTesting
    fun Block?.isSectionalBlock() = this is ChunkBlock ||
        this is HeroModuleBlock ||
        this is RecommendationsBlock ||
        this is RelatedItemsBlock ||
        this is SectionalBlock ||
        this is TripletModuleBlock ||
        this is UltraModuleBlock

    /**
     * DorneVex views get no space below, and getSpacingBetween also withholds the first-item
     * spacing from them.
     */
    @VisibleForTesting
    fun getDorneVexSpacing() = 0

    /**
     * Reads the width from the view's model, so top spacing follows the image layout rather than
     * the view type alone.
     */
    private fun ImageSingleView.getImageSingleSpacing() = viewModel.model.imageWidth.getImageWidthSpacing()

    /**
     * The when covers every Width value plus null with no else, so adding a Width value will not
     * compile until it is placed here. Only NORMAL or a missing width yields widgetSpacing.
     */
    @VisibleForTesting
    fun ImageSingleModel.Width?.getImageWidthSpacing() = when (this) {
        ImageSingleModel.Width.FULL_WIDTH -> 0
        ImageSingleModel.Width.NARROW -> 0
        ImageSingleModel.Width.NORMAL, null -> widgetSpacing
    }

    /**
     * Piano container views get no space below.
     */
    @VisibleForTesting
    fun getPianoContainerSpacing() = 0

    /**
     * Piano inline views get no space below.
     */
    @VisibleForTesting
    fun getPianoInlineSpacing() = 0

    /**
     * The container gets regularSpacing below only when its view model reports a presentation;
     * otherwise it takes no space.
     */
    @VisibleForTesting
    fun getFentenoContainerSpacing(widgetView: FentenoContainerView) = when {
        widgetView.viewModel.hasPresentation() -> regularSpacing
        else -> 0
    }

    /**
     * Fenteno headers get no space below.
     */
    @VisibleForTesting
    fun getFentenoHeaderSpacing() = 0

    /**
     * Section headers over ElreVan or recommendation blocks get horizontalTeaserSpacing below;
     * every other block, including null, gets regularSpacing.
     */
    @VisibleForTesting
    fun getSectionHeaderSpacing(widgetView: WidgetView) = when {
        widgetView.isElreVanBlock() -> horizontalTeaserSpacing
        widgetView.isRecommendationsBlock() -> horizontalTeaserSpacing
        else -> regularSpacing
    }

    /**
     * Bundle headers get no space below.
     */
    private fun getBundleHeaderSpacing() = 0

    /**
     * Competitor lists get no space below.
     */
    @VisibleForTesting
    fun getSportCompetitorsListSpacing() = 0

    /**
     * Consecutive competitors get 0 between them, so only the last one in a run, or one followed
     * by anything else or nothing, gets regularSpacing.
     */
    @VisibleForTesting
    fun getSportCompetitorSpacing(nextWidgetViewModel: WidgetViewModel?) = when (nextWidgetViewModel) {
        is SportCompetitorViewModel -> 0
        else -> regularSpacing
    }

    /**
     * Decided by this view's own entity, not by its neighbour: competition schedules get
     * regularSpacing below and competitor schedules get 0. The when lists both entity kinds with
     * no else.
     */
    @VisibleForTesting
    fun getSportEntityScheduleSpacing(scheduleViewModel: SportEntityScheduleViewModel) = when (scheduleViewModel.entity) {
        is SportEntityScheduleModel.Entity.Competition -> regularSpacing
        is SportEntityScheduleModel.Entity.Competitor -> 0
    }

    /**
     * A scheduled match followed by another one gets horizontalTeaserSpacing; the last of a run,
     * or one with a null next, gets regularSpacing.
     */
    @VisibleForTesting
    fun getSportScheduledMatchSpacing(nextWidgetViewModel: WidgetViewModel?) = when (nextWidgetViewModel) {
        is SportScheduledMatchViewModel -> horizontalTeaserSpacing
        else -> regularSpacing
    }

    companion object
}
