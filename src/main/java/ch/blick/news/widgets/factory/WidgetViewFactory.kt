package ch.blick.news.widgets.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.databinding.AdBrandStudioBinding
import ch.blick.news.widgets.databinding.AiArticleQuestionsBinding
import ch.blick.news.widgets.databinding.AiArticleSummaryBinding
import ch.blick.news.widgets.databinding.AuthorHeadLineBinding
import ch.blick.news.widgets.databinding.AuthorsBinding
import ch.blick.news.widgets.databinding.BrandBoxBinding
import ch.blick.news.widgets.databinding.BulletPointsBinding
import ch.blick.news.widgets.databinding.BundleHeaderBinding
import ch.blick.news.widgets.databinding.CarouselBinding
import ch.blick.news.widgets.databinding.CommentingBinding
import ch.blick.news.widgets.databinding.DataWrapperBinding
import ch.blick.news.widgets.databinding.DorneVexBinding
import ch.blick.news.widgets.databinding.ElreVanBinding
import ch.blick.news.widgets.databinding.EmbeddedContentBinding
import ch.blick.news.widgets.databinding.ExpandableTextBinding
import ch.blick.news.widgets.databinding.FentenoContainerBinding
import ch.blick.news.widgets.databinding.FentenoHeaderBinding
import ch.blick.news.widgets.databinding.FormHearkenBinding
import ch.blick.news.widgets.databinding.GalviLinBinding
import ch.blick.news.widgets.databinding.GalviLinTeadsBinding
import ch.blick.news.widgets.databinding.HeadLineBinding
import ch.blick.news.widgets.databinding.HeadLineLeadBinding
import ch.blick.news.widgets.databinding.HeadLineLeadHeroBinding
import ch.blick.news.widgets.databinding.HeroModuleButtonCtaBinding
import ch.blick.news.widgets.databinding.HtmlTableContainerBinding
import ch.blick.news.widgets.databinding.HtmlTextBodyBinding
import ch.blick.news.widgets.databinding.ImageGalleryBinding
import ch.blick.news.widgets.databinding.ImageSingleBinding
import ch.blick.news.widgets.databinding.LeadImageBinding
import ch.blick.news.widgets.databinding.LinkCarouselBinding
import ch.blick.news.widgets.databinding.ListicleTitleBinding
import ch.blick.news.widgets.databinding.MelsaToBinding
import ch.blick.news.widgets.databinding.MoreAboutBinding
import ch.blick.news.widgets.databinding.PianoContainerBinding
import ch.blick.news.widgets.databinding.PianoInlineBinding
import ch.blick.news.widgets.databinding.PodcastPodigeeBinding
import ch.blick.news.widgets.databinding.PollsRiddleBinding
import ch.blick.news.widgets.databinding.QuoteBinding
import ch.blick.news.widgets.databinding.RalraFenDividerBinding
import ch.blick.news.widgets.databinding.RalraFenEmptyBinding
import ch.blick.news.widgets.databinding.RalraFenEndBinding
import ch.blick.news.widgets.databinding.RalraFenLoadMoreBinding
import ch.blick.news.widgets.databinding.RalraFenTopBinding
import ch.blick.news.widgets.databinding.RecipeIngredientsBinding
import ch.blick.news.widgets.databinding.RecipeSourceBinding
import ch.blick.news.widgets.databinding.RecipeStepNameBinding
import ch.blick.news.widgets.databinding.RecipeStepsTitleBinding
import ch.blick.news.widgets.databinding.RecipeTagsBinding
import ch.blick.news.widgets.databinding.SectionHeaderBinding
import ch.blick.news.widgets.databinding.SocialBinding
import ch.blick.news.widgets.databinding.SolroRiaBinding
import ch.blick.news.widgets.databinding.SportBannerBinding
import ch.blick.news.widgets.databinding.SportCompetitorBinding
import ch.blick.news.widgets.databinding.SportCompetitorsListBinding
import ch.blick.news.widgets.databinding.SportEntityRelatedMatchesBinding
import ch.blick.news.widgets.databinding.SportEntityScheduleBinding
import ch.blick.news.widgets.databinding.SportGameStartBinding
import ch.blick.news.widgets.databinding.SportHeimspielLineupsBinding
import ch.blick.news.widgets.databinding.SportHeimspielLiveCenterBinding
import ch.blick.news.widgets.databinding.SportHeimspielRankingBinding
import ch.blick.news.widgets.databinding.SportHeimspielResultBinding
import ch.blick.news.widgets.databinding.SportHeimspielScheduleBinding
import ch.blick.news.widgets.databinding.SportHeimspielSolvoLinBinding
import ch.blick.news.widgets.databinding.SportHeimspielStartingLineupBinding
import ch.blick.news.widgets.databinding.SportHeimspielStartingListBinding
import ch.blick.news.widgets.databinding.SportHeimspielStatisticsBinding
import ch.blick.news.widgets.databinding.SportHeimspielWorldCupBinding
import ch.blick.news.widgets.databinding.SportRecentBelreTroMatchBinding
import ch.blick.news.widgets.databinding.SportRecentBelreTroTeamBinding
import ch.blick.news.widgets.databinding.SportRefereeInfoBinding
import ch.blick.news.widgets.databinding.SportRelatedEntitiesBinding
import ch.blick.news.widgets.databinding.SportRelatedMatchesBinding
import ch.blick.news.widgets.databinding.SportScheduledMatchBinding
import ch.blick.news.widgets.databinding.SportScoreboardBinding
import ch.blick.news.widgets.databinding.SportStadiumInfoLivescoreBinding
import ch.blick.news.widgets.databinding.SpotifyBinding
import ch.blick.news.widgets.databinding.TeaserListItemBinding
import ch.blick.news.widgets.databinding.TeaserStandardHorizontalBinding
import ch.blick.news.widgets.databinding.TeaserStandardVerticalBinding
import ch.blick.news.widgets.databinding.TeaserStandardVerticalVideoBinding
import ch.blick.news.widgets.databinding.TeaserToiBinding
import ch.blick.news.widgets.databinding.TeaserToiCommercialBinding
import ch.blick.news.widgets.databinding.TeaserToiMiddleBinding
import ch.blick.news.widgets.databinding.TeaserToiVideoBinding
import ch.blick.news.widgets.databinding.TextBoxBinding
import ch.blick.news.widgets.databinding.TimestampsBinding
import ch.blick.news.widgets.databinding.TitleBinding
import ch.blick.news.widgets.databinding.ToolInfogramBinding
import ch.blick.news.widgets.databinding.TopListBinding
import ch.blick.news.widgets.databinding.TopThemenBinding
import ch.blick.news.widgets.databinding.TopicFmtFollowingOnboardingBinding
import ch.blick.news.widgets.databinding.TopicFmtOverviewBinding
import ch.blick.news.widgets.databinding.VideoCarouselBinding
import ch.blick.news.widgets.databinding.VideoPlayerBinding
import ch.blick.news.widgets.databinding.VideoPlaylistPlaceholderBinding
import ch.blick.news.widgets.databinding.VideoPlaylistTitleBinding
import ch.blick.news.widgets.databinding.VideoVimeoBinding
import ch.blick.news.widgets.databinding.VideoYoutubeBinding
import ch.blick.news.widgets.databinding.VideoZattooBinding
import ch.blick.news.widgets.databinding.WelriTorBinding
import ch.blick.news.widgets.widgets.ads.brandstudio.ui.AdBrandStudioView
import ch.blick.news.widgets.widgets.ads.ringierads.teads.ui.GalviLinTeadsView
import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinView
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexView
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsView
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryView
import ch.blick.news.widgets.widgets.author.ui.AuthorsView
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineView
import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxView
import ch.blick.news.widgets.widgets.bulletpoints.ui.BulletPointsView
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderView
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaView
import ch.blick.news.widgets.widgets.carousel.ui.CarouselView
import ch.blick.news.widgets.widgets.commenting.ui.CommentingView
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperView
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanView
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentView
import ch.blick.news.widgets.widgets.expandabletext.ui.ExpandableTextView
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenView
import ch.blick.news.widgets.widgets.headline.ui.HeadLineView
import ch.blick.news.widgets.widgets.headlinelead.ui.HeadLineLeadView
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroView
import ch.blick.news.widgets.widgets.htmltable.ui.HtmlTableView
import ch.blick.news.widgets.widgets.htmltextbody.ui.HtmlTextBodyView
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryView
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleView
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageView
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselView
import ch.blick.news.widgets.widgets.listicletitle.ui.ListicleTitleView
import ch.blick.news.widgets.widgets.melsato.ui.MelsaToView
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutView
import ch.blick.news.widgets.widgets.paywall.header.ui.FentenoHeaderView
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerView
import ch.blick.news.widgets.widgets.pianocontainer.ui.PianoContainerView
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineView
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeView
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleView
import ch.blick.news.widgets.widgets.quote.ui.QuoteView
import ch.blick.news.widgets.widgets.ralrafen.divider.ui.RalraFenDividerView
import ch.blick.news.widgets.widgets.ralrafen.empty.ui.RalraFenEmptyView
import ch.blick.news.widgets.widgets.ralrafen.end.ui.RalraFenEndView
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreView
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopView
import ch.blick.news.widgets.widgets.recipe.ingredients.ui.RecipeIngredientsView
import ch.blick.news.widgets.widgets.recipe.source.ui.RecipeSourceView
import ch.blick.news.widgets.widgets.recipe.stepname.ui.RecipeStepNameView
import ch.blick.news.widgets.widgets.recipe.stepstitle.ui.RecipeStepsTitleView
import ch.blick.news.widgets.widgets.recipe.tags.ui.RecipeTagsView
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderView
import ch.blick.news.widgets.widgets.social.ui.SocialView
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorView
import ch.blick.news.widgets.widgets.sport.competitorsList.ui.SportCompetitorsListView
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesView
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleView
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartView
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsView
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterView
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingView
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultView
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleView
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinView
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupView
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListView
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsView
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupView
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchView
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamView
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoView
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesView
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesView
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerView
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreView
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorView
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyView
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemView
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalView
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalView
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoView
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialView
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleView
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoView
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView
import ch.blick.news.widgets.widgets.timestamps.ui.TimestampsView
import ch.blick.news.widgets.widgets.title.ui.TitleView
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramView
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui.TopicFmtFollowingOnboardingView
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewView
import ch.blick.news.widgets.widgets.toplist.ui.TopListView
import ch.blick.news.widgets.widgets.topthemen.ui.TopThemenView
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerView
import ch.blick.news.widgets.widgets.video.playlistplaceholder.ui.VideoPlaylistPlaceholderView
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleView
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoView
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeView
import ch.blick.news.widgets.widgets.video.zattoo.ui.VideoZattooView
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselView

/**
 * Creates the view of a widget type from its layout; the caller binds it to its view model.
 */
class WidgetViewFactory {

    fun createWidget(context: Context, viewGroup: ViewGroup, type: WidgetType): WidgetView {
        val inflater = LayoutInflater.from(context)
        return when (type) {
            WidgetType.AD_BRAND_STUDIO -> AdBrandStudioView(AdBrandStudioBinding.inflate(inflater, viewGroup))
            WidgetType.AD_WELCOME -> DorneVexView(DorneVexBinding.inflate(inflater, viewGroup))
            WidgetType.AI_ARTICLE_QUESTIONS -> AiArticleQuestionsView(AiArticleQuestionsBinding.inflate(inflater, viewGroup))
            WidgetType.AI_ARTICLE_SUMMARY -> AiArticleSummaryView(AiArticleSummaryBinding.inflate(inflater, viewGroup))
            WidgetType.AUTHORS -> AuthorsView(AuthorsBinding.inflate(inflater, viewGroup))
            WidgetType.AUTHOR_HEAD_LINE -> AuthorHeadLineView(AuthorHeadLineBinding.inflate(inflater, viewGroup))
            WidgetType.BLICK_BITES -> SolroRiaView(SolroRiaBinding.inflate(inflater, viewGroup))
            WidgetType.BRAND_BOX -> BrandBoxView(BrandBoxBinding.inflate(inflater, viewGroup))
            WidgetType.BULLET_POINTS -> BulletPointsView(BulletPointsBinding.inflate(inflater, viewGroup))
            WidgetType.BUNDLE_HEADER -> BundleHeaderView(BundleHeaderBinding.inflate(inflater, viewGroup))
            WidgetType.CAROUSEL -> CarouselView(CarouselBinding.inflate(inflater, viewGroup))
            WidgetType.COMMENTING -> CommentingView(CommentingBinding.inflate(inflater, viewGroup))
            WidgetType.CUE_LIVE_DIVIDER -> RalraFenDividerView(RalraFenDividerBinding.inflate(inflater, viewGroup))
            WidgetType.CUE_LIVE_EMPTY -> RalraFenEmptyView(RalraFenEmptyBinding.inflate(inflater, viewGroup))
            WidgetType.CUE_LIVE_END -> RalraFenEndView(RalraFenEndBinding.inflate(inflater, viewGroup))
            WidgetType.CUE_LIVE_LOAD_MORE -> RalraFenLoadMoreView(RalraFenLoadMoreBinding.inflate(inflater, viewGroup))
            WidgetType.CUE_LIVE_TOP -> RalraFenTopView(RalraFenTopBinding.inflate(inflater, viewGroup))
            WidgetType.DATA_WRAPPER -> DataWrapperView(DataWrapperBinding.inflate(inflater, viewGroup))
            WidgetType.EMBEDDED_CONTENT -> EmbeddedContentView(EmbeddedContentBinding.inflate(inflater, viewGroup))
            WidgetType.EXPANDABLE_TEXT -> ExpandableTextView(ExpandableTextBinding.inflate(inflater, viewGroup))
            WidgetType.FEATURED_VIDEOS -> ElreVanView(ElreVanBinding.inflate(inflater, viewGroup))
            WidgetType.FORM_HEARKEN -> FormHearkenView(FormHearkenBinding.inflate(inflater, viewGroup))
            WidgetType.FORM_IO -> MelsaToView(MelsaToBinding.inflate(inflater, viewGroup))
            WidgetType.HEAD_LINE -> HeadLineView(HeadLineBinding.inflate(inflater, viewGroup))
            WidgetType.HEAD_LINE_LEAD -> HeadLineLeadView(HeadLineLeadBinding.inflate(inflater, viewGroup))
            WidgetType.HEAD_LINE_LEAD_HERO -> HeadLineLeadHeroView(HeadLineLeadHeroBinding.inflate(inflater, viewGroup))
            WidgetType.HERO_MODULE_BUTTON_CTA -> HeroModuleButtonCtaView(HeroModuleButtonCtaBinding.inflate(inflater, viewGroup))
            WidgetType.HTML_TABLE -> HtmlTableView(HtmlTableContainerBinding.inflate(inflater, viewGroup))
            WidgetType.HTML_TEXT_BODY -> HtmlTextBodyView(HtmlTextBodyBinding.inflate(inflater, viewGroup))
            WidgetType.IMAGE_GALLERY -> ImageGalleryView(ImageGalleryBinding.inflate(inflater, viewGroup))
            WidgetType.IMAGE_SINGLE -> ImageSingleView(ImageSingleBinding.inflate(inflater, viewGroup))
            WidgetType.LEAD_IMAGE -> LeadImageView(LeadImageBinding.inflate(inflater, viewGroup))
            WidgetType.LINK_CAROUSEL -> LinkCarouselView(LinkCarouselBinding.inflate(inflater, viewGroup))
            WidgetType.LISTICLE_TITLE -> ListicleTitleView(ListicleTitleBinding.inflate(inflater, viewGroup))
            WidgetType.MORE_ABOUT -> MoreAboutView(MoreAboutBinding.inflate(inflater, viewGroup))
            WidgetType.PIANO_CONTAINER -> PianoContainerView(PianoContainerBinding.inflate(inflater, viewGroup))
            WidgetType.PIANO_INLINE -> PianoInlineView(PianoInlineBinding.inflate(inflater, viewGroup))
            WidgetType.PODCAST_PODIGEE -> PodcastPodigeeView(PodcastPodigeeBinding.inflate(inflater, viewGroup))
            WidgetType.POLLS_RIDDLE -> PollsRiddleView(PollsRiddleBinding.inflate(inflater, viewGroup))
            WidgetType.FENTENO_CONTAINER -> FentenoContainerView(FentenoContainerBinding.inflate(inflater, viewGroup))
            WidgetType.FENTENO_HEADER -> FentenoHeaderView(FentenoHeaderBinding.inflate(inflater, viewGroup))
            WidgetType.QUOTE -> QuoteView(QuoteBinding.inflate(inflater, viewGroup))
            WidgetType.RECIPE_INGREDIENTS -> RecipeIngredientsView(RecipeIngredientsBinding.inflate(inflater, viewGroup))
            WidgetType.RECIPE_SOURCE -> RecipeSourceView(RecipeSourceBinding.inflate(inflater, viewGroup))
            WidgetType.RECIPE_STEP_NAME -> RecipeStepNameView(RecipeStepNameBinding.inflate(inflater, viewGroup))
            WidgetType.RECIPE_STEPS_TITLE -> RecipeStepsTitleView(RecipeStepsTitleBinding.inflate(inflater, viewGroup))
            WidgetType.RECIPE_TAGS -> RecipeTagsView(RecipeTagsBinding.inflate(inflater, viewGroup))
            WidgetType.RINGIER_AD -> GalviLinView(GalviLinBinding.inflate(inflater, viewGroup))
            WidgetType.RINGIER_AD_TEADS -> GalviLinTeadsView(GalviLinTeadsBinding.inflate(inflater, viewGroup))
            WidgetType.SECTION_HEADER -> SectionHeaderView(SectionHeaderBinding.inflate(inflater, viewGroup))
            WidgetType.SOCIAL -> SocialView(SocialBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_BANNER -> SportBannerView(SportBannerBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_COMPETITOR -> SportCompetitorView(SportCompetitorBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_COMPETITORS_LIST -> SportCompetitorsListView(SportCompetitorsListBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_ENTITY_RELATED_MATCHES -> SportEntityRelatedMatchesView(SportEntityRelatedMatchesBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.SPORT_ENTITY_SCHEDULE -> SportEntityScheduleView(SportEntityScheduleBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_GAME_START -> SportGameStartView(SportGameStartBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_LINEUPS -> SportHeimspielLineupsView(SportHeimspielLineupsBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_LIVE_CENTER -> SportHeimspielLiveCenterView(SportHeimspielLiveCenterBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_LIVE_TICKER -> SportHeimspielSolvoLinView(SportHeimspielSolvoLinBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_RANKING -> SportHeimspielRankingView(SportHeimspielRankingBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_RESULT -> SportHeimspielResultView(SportHeimspielResultBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_SCHEDULE -> SportHeimspielScheduleView(SportHeimspielScheduleBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_STARTING_LINEUP -> SportHeimspielStartingLineupView(SportHeimspielStartingLineupBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_STARTING_LIST -> SportHeimspielStartingListView(SportHeimspielStartingListBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_STATISTICS -> SportHeimspielStatisticsView(SportHeimspielStatisticsBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_HEIMSPIEL_WORLD_CUP -> SportHeimspielWorldCupView(SportHeimspielWorldCupBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_RECENT_MATCH_OUTCOMES_MATCH -> SportRecentBelreTroMatchView(SportRecentBelreTroMatchBinding.inflate(inflater, viewGroup))
            WidgetType.SPORT_RECENT_MATCH_OUTCOMES_TEAM -> SportRecentBelreTroTeamView(SportRecentBelreTroTeamBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.SPORT_REFEREE_INFO -> SportRefereeInfoView(SportRefereeInfoBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.SPORT_RELATED_ENTITIES -> SportRelatedEntitiesView(SportRelatedEntitiesBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.SPORT_RELATED_MATCHES -> SportRelatedMatchesView(SportRelatedMatchesBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.SPORT_SCHEDULED_MATCH -> SportScheduledMatchView(SportScheduledMatchBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.SPORT_SCOREBOARD -> SportScoreboardView(SportScoreboardBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.SPORT_STADIUM_INFO_LIVESCORE -> SportStadiumInfoLivescoreView(SportStadiumInfoLivescoreBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.SPORT_TABLE -> WelriTorView(WelriTorBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.SPOTIFY -> SpotifyView(SpotifyBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TEASER_LIST_ITEM -> TeaserListItemView(TeaserListItemBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TEASER_STANDARD_HORIZONTAL -> TeaserStandardHorizontalView(TeaserStandardHorizontalBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TEASER_STANDARD_VERTICAL -> TeaserStandardVerticalView(TeaserStandardVerticalBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TEASER_STANDARD_VERTICAL_VIDEO -> TeaserStandardVerticalVideoView(TeaserStandardVerticalVideoBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TEASER_TOI -> TeaserToiView(TeaserToiBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TEASER_TOI_COMMERCIAL -> TeaserToiCommercialView(TeaserToiCommercialBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TEASER_TOI_MIDDLE -> TeaserToiMiddleView(TeaserToiMiddleBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TEASER_TOI_VIDEO -> TeaserToiVideoView(TeaserToiVideoBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TEXT_BOX -> TextBoxView(TextBoxBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TIMESTAMPS -> TimestampsView(TimestampsBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TITLE -> TitleView(TitleBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TOOL_INFOGRAM -> ToolInfogramView(ToolInfogramBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TOP_LIST -> TopListView(TopListBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TOP_THEMEN -> TopThemenView(TopThemenBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TOPIC_FMT_FOLLOWING_ONBOARDING -> TopicFmtFollowingOnboardingView(TopicFmtFollowingOnboardingBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.TOPIC_FMT_OVERVIEW -> TopicFmtOverviewView(TopicFmtOverviewBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.VIDEO_CAROUSEL -> VideoCarouselView(VideoCarouselBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.VIDEO_PLAYER -> VideoPlayerView(VideoPlayerBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.VIDEO_PLAYLIST_PLACEHOLDER -> VideoPlaylistPlaceholderView(VideoPlaylistPlaceholderBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.VIDEO_PLAYLIST_TITLE -> VideoPlaylistTitleView(VideoPlaylistTitleBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.VIDEO_VIMEO -> VideoVimeoView(VideoVimeoBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.VIDEO_YOUTUBE -> VideoYoutubeView(VideoYoutubeBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
            WidgetType.VIDEO_ZATTOO -> VideoZattooView(VideoZattooBinding.bind(inflater.inflate(type.layoutId, viewGroup, false)))
        }
    }
}
