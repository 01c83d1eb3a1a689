/*
 * Keeps one table that ties every widget kind to an Android layout resource and to the model, view
 * and view model classes that belong with it. Each constant is built once when the enum class
 * loads and carries only these four fixed values, so nothing here changes at run time. The
 * companion lookups run the mapping backwards. Given a layout id, a view model instance or a model
 * instance, each one scans entries in declaration order and returns the first constant whose
 * stored value equals the given one exactly. The class references are handed out as KClass values,
 * and creating instances from them is left to callers.
 */
package ch.blick.news.widgets.enums

import androidx.annotation.LayoutRes
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.SolroRiaModel
import ch.blick.news.widgets.domain.entity.BrandBoxModel
import ch.blick.news.widgets.domain.entity.BulletPointsModel
import ch.blick.news.widgets.domain.entity.CarouselModel
import ch.blick.news.widgets.domain.entity.CommentingModel
import ch.blick.news.widgets.domain.entity.DataWrapperModel
import ch.blick.news.widgets.domain.entity.EmbeddedContentModel
import ch.blick.news.widgets.domain.entity.ExpandableTextModel
import ch.blick.news.widgets.domain.entity.ElreVanModel
import ch.blick.news.widgets.domain.entity.FormHearkenModel
import ch.blick.news.widgets.domain.entity.MelsaToModel
import ch.blick.news.widgets.domain.entity.HeadLineLeadHeroModel
import ch.blick.news.widgets.domain.entity.HeadLineLeadModel
import ch.blick.news.widgets.domain.entity.HeadLineModel
import ch.blick.news.widgets.domain.entity.HtmlTableModel
import ch.blick.news.widgets.domain.entity.HtmlTextBodyModel
import ch.blick.news.widgets.domain.entity.ImageGalleryModel
import ch.blick.news.widgets.domain.entity.ImageSingleModel
import ch.blick.news.widgets.domain.entity.LeadImageModel
import ch.blick.news.widgets.domain.entity.LinkCarouselModel
import ch.blick.news.widgets.domain.entity.ListicleTitleModel
import ch.blick.news.widgets.domain.entity.MoreAboutModel
import ch.blick.news.widgets.domain.entity.PianoContainerModel
import ch.blick.news.widgets.domain.entity.PianoInlineModel
import ch.blick.news.widgets.domain.entity.PodcastPodigeeModel
import ch.blick.news.widgets.domain.entity.PollsRiddleModel
import ch.blick.news.widgets.domain.entity.FentenoContainerModel
import ch.blick.news.widgets.domain.entity.FentenoHeaderModel
import ch.blick.news.widgets.domain.entity.QuoteModel
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.SocialModel
import ch.blick.news.widgets.domain.entity.SpotifyModel
import ch.blick.news.widgets.domain.entity.TextBoxModel
import ch.blick.news.widgets.domain.entity.TimestampsModel
import ch.blick.news.widgets.domain.entity.TitleModel
import ch.blick.news.widgets.domain.entity.ToolInfogramModel
import ch.blick.news.widgets.domain.entity.TopListModel
import ch.blick.news.widgets.domain.entity.TopThemenModel
import ch.blick.news.widgets.domain.entity.TopicFmtOverviewModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.ad.AdBrandStudioModel
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import ch.blick.news.widgets.domain.entity.ad.GalviLinTeadsModel
import ch.blick.news.widgets.domain.entity.ai.AiArticleQuestionsModel
import ch.blick.news.widgets.domain.entity.ai.AiArticleSummaryModel
import ch.blick.news.widgets.domain.entity.author.AuthorHeadLineModel
import ch.blick.news.widgets.domain.entity.author.AuthorsModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenDividerModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenEmptyModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenEndModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenLoadMoreModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenTopModel
import ch.blick.news.widgets.domain.entity.recipe.RecipeIngredientsModel
import ch.blick.news.widgets.domain.entity.recipe.RecipeSourceModel
import ch.blick.news.widgets.domain.entity.recipe.RecipeStepNameModel
import ch.blick.news.widgets.domain.entity.recipe.RecipeStepsTitleModel
import ch.blick.news.widgets.domain.entity.recipe.RecipeTagsModel
import ch.blick.news.widgets.domain.entity.sport.SportBannerModel
import ch.blick.news.widgets.domain.entity.sport.SportCompetitorModel
import ch.blick.news.widgets.domain.entity.sport.SportCompetitorsListModel
import ch.blick.news.widgets.domain.entity.sport.SportEntityRelatedMatchesModel
import ch.blick.news.widgets.domain.entity.sport.SportEntityScheduleModel
import ch.blick.news.widgets.domain.entity.sport.SportGameStartModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielLineupsModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielLiveCenterModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielSolvoLinModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielRankingModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielResultModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielScheduleModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielStartingLineupModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielStartingListModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielStatisticsModel
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielWorldCupModel
import ch.blick.news.widgets.domain.entity.sport.SportRecentBelreTroMatchModel
import ch.blick.news.widgets.domain.entity.sport.SportRecentBelreTroTeamModel
import ch.blick.news.widgets.domain.entity.sport.SportRefereeInfoModel
import ch.blick.news.widgets.domain.entity.sport.SportRelatedEntitiesModel
import ch.blick.news.widgets.domain.entity.sport.SportRelatedMatchesModel
import ch.blick.news.widgets.domain.entity.sport.SportScheduledMatchModel
import ch.blick.news.widgets.domain.entity.sport.SportStadiumInfoLivescoreModel
import ch.blick.news.widgets.domain.entity.sport.WelriTorModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiCommercialModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiMiddleModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiVideoModel
import ch.blick.news.widgets.domain.entity.video.VideoCarouselModel
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistPlaceholderModel
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistTitleModel
import ch.blick.news.widgets.domain.entity.video.VideoVimeoModel
import ch.blick.news.widgets.domain.entity.video.VideoYoutubeModel
import ch.blick.news.widgets.domain.entity.video.VideoZattooModel
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.brandstudio.ui.AdBrandStudioView
import ch.blick.news.widgets.widgets.ads.brandstudio.ui.AdBrandStudioViewModel
import ch.blick.news.widgets.widgets.ads.ringierads.teads.ui.GalviLinTeadsView
import ch.blick.news.widgets.widgets.ads.ringierads.teads.ui.GalviLinTeadsViewModel
import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinView
import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinViewModel
import ch.blick.news.widgets.widgets.ads.welcome.data.DorneVexModel
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexView
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsView
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryView
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryViewModel
import ch.blick.news.widgets.widgets.author.ui.AuthorsView
import ch.blick.news.widgets.widgets.author.ui.AuthorsViewModel
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineView
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineViewModel
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel
import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxView
import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxViewModel
import ch.blick.news.widgets.widgets.bulletpoints.ui.BulletPointsView
import ch.blick.news.widgets.widgets.bulletpoints.ui.BulletPointsViewModel
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderModel
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderView
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderViewModel
import ch.blick.news.widgets.widgets.button.domain.HeroModuleButtonCtaModel
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaView
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaViewModel
import ch.blick.news.widgets.widgets.carousel.ui.CarouselView
import ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel
import ch.blick.news.widgets.widgets.commenting.ui.CommentingView
import ch.blick.news.widgets.widgets.commenting.ui.CommentingViewModel
import ch.blick.news.widgets.widgets.ralrafen.divider.ui.RalraFenDividerView
import ch.blick.news.widgets.widgets.ralrafen.divider.ui.RalraFenDividerViewModel
import ch.blick.news.widgets.widgets.ralrafen.empty.ui.RalraFenEmptyView
import ch.blick.news.widgets.widgets.ralrafen.empty.ui.RalraFenEmptyViewModel
import ch.blick.news.widgets.widgets.ralrafen.end.ui.RalraFenEndView
import ch.blick.news.widgets.widgets.ralrafen.end.ui.RalraFenEndViewModel
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreView
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreViewModel
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopView
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopViewModel
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperView
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperViewModel
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentView
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel
import ch.blick.news.widgets.widgets.expandabletext.ui.ExpandableTextView
import ch.blick.news.widgets.widgets.expandabletext.ui.ExpandableTextViewModel
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanView
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanViewModel
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenView
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenViewModel
import ch.blick.news.widgets.widgets.melsato.ui.MelsaToView
import ch.blick.news.widgets.widgets.melsato.ui.MelsaToViewModel
import ch.blick.news.widgets.widgets.headline.ui.HeadLineView
import ch.blick.news.widgets.widgets.headline.ui.HeadLineViewModel
import ch.blick.news.widgets.widgets.headlinelead.ui.HeadLineLeadView
import ch.blick.news.widgets.widgets.headlinelead.ui.HeadLineLeadViewModel
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroView
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroViewModel
import ch.blick.news.widgets.widgets.htmltable.ui.HtmlTableView
import ch.blick.news.widgets.widgets.htmltable.ui.HtmlTableViewModel
import ch.blick.news.widgets.widgets.htmltextbody.ui.HtmlTextBodyView
import ch.blick.news.widgets.widgets.htmltextbody.ui.HtmlTextBodyViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryView
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleView
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleViewModel
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageView
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageViewModel
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselView
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselViewModel
import ch.blick.news.widgets.widgets.listicletitle.ui.ListicleTitleView
import ch.blick.news.widgets.widgets.listicletitle.ui.ListicleTitleViewModel
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutView
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutViewModel
import ch.blick.news.widgets.widgets.paywall.header.ui.FentenoHeaderView
import ch.blick.news.widgets.widgets.paywall.header.ui.FentenoHeaderViewModel
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerView
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerViewModel
import ch.blick.news.widgets.widgets.pianocontainer.ui.PianoContainerView
import ch.blick.news.widgets.widgets.pianocontainer.ui.PianoContainerViewModel
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineView
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineViewModel
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeView
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeViewModel
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleView
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleViewModel
import ch.blick.news.widgets.widgets.quote.ui.QuoteView
import ch.blick.news.widgets.widgets.quote.ui.QuoteViewModel
import ch.blick.news.widgets.widgets.recipe.ingredients.ui.RecipeIngredientsView
import ch.blick.news.widgets.widgets.recipe.ingredients.ui.RecipeIngredientsViewModel
import ch.blick.news.widgets.widgets.recipe.source.ui.RecipeSourceView
import ch.blick.news.widgets.widgets.recipe.source.ui.RecipeSourceViewModel
import ch.blick.news.widgets.widgets.recipe.stepname.ui.RecipeStepNameView
import ch.blick.news.widgets.widgets.recipe.stepname.ui.RecipeStepNameViewModel
import ch.blick.news.widgets.widgets.recipe.stepstitle.ui.RecipeStepsTitleView
import ch.blick.news.widgets.widgets.recipe.stepstitle.ui.RecipeStepsTitleViewModel
import ch.blick.news.widgets.widgets.recipe.tags.ui.RecipeTagsView
import ch.blick.news.widgets.widgets.recipe.tags.ui.RecipeTagsViewModel
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderView
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderViewModel
import ch.blick.news.widgets.widgets.social.ui.SocialView
import ch.blick.news.widgets.widgets.social.ui.SocialViewModel
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorView
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorViewModel
import ch.blick.news.widgets.widgets.sport.competitorsList.ui.SportCompetitorsListView
import ch.blick.news.widgets.widgets.sport.competitorsList.ui.SportCompetitorsListViewModel
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesView
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesViewModel
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleView
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartView
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsView
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterView
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinView
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingView
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultView
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleView
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupView
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListView
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsView
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupView
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupViewModel
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchView
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchViewModel
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamView
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamViewModel
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoView
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoViewModel
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesView
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesViewModel
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesView
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesViewModel
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchView
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.model.SportScoreboardModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerView
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerViewModel
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreView
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreViewModel
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorView
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorViewModel
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyView
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemView
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemViewModel
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalView
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalViewModel
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalView
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalViewModel
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoView
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialView
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialViewModel
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleView
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleViewModel
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoView
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoViewModel
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxViewModel
import ch.blick.news.widgets.widgets.timestamps.ui.TimestampsView
import ch.blick.news.widgets.widgets.timestamps.ui.TimestampsViewModel
import ch.blick.news.widgets.widgets.title.ui.TitleView
import ch.blick.news.widgets.widgets.title.ui.TitleViewModel
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramView
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramViewModel
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.model.TopicFmtFollowingOnboardingModel
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui.TopicFmtFollowingOnboardingView
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui.TopicFmtFollowingOnboardingViewModel
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewView
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel
import ch.blick.news.widgets.widgets.toplist.ui.TopListView
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel
import ch.blick.news.widgets.widgets.topthemen.ui.TopThemenView
import ch.blick.news.widgets.widgets.topthemen.ui.TopThemenViewModel
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerView
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import ch.blick.news.widgets.widgets.video.playlistplaceholder.ui.VideoPlaylistPlaceholderView
import ch.blick.news.widgets.widgets.video.playlistplaceholder.ui.VideoPlaylistPlaceholderViewModel
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleView
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleViewModel
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoView
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeView
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeViewModel
import ch.blick.news.widgets.widgets.video.zattoo.ui.VideoZattooView
import ch.blick.news.widgets.widgets.video.zattoo.ui.VideoZattooViewModel
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselView
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel
import kotlin.reflect.KClass

/**
 * Each constant holds a layout resource id plus three class references bounded by WidgetModel,
 * WidgetView and WidgetViewModel. The bounds only ensure each reference is a subtype of its
 * interface. The compiler does not check that the model, view and view model in one constant fit
 * together, so that pairing rests on this table alone. The reverse lookups below need layoutId,
 * modelClass and viewModelClass to be distinct across constants. If two constants shared one of
 * them, the one declared first would win and the other could never be found through that key.
 */
enum class WidgetType(
    @LayoutRes val layoutId: Int,
    val modelClass: KClass<out WidgetModel>,
    val viewClass: KClass<out WidgetView>,
    val viewModelClass: KClass<out WidgetViewModel>
) {
    AD_BRAND_STUDIO(
        layoutId = R.layout.ad_brand_studio,
        modelClass = AdBrandStudioModel::class,
        viewClass = AdBrandStudioView::class,
        viewModelClass = AdBrandStudioViewModel::class
    ),
    /**
     * The constant name does not match its classes or its layout, which all use DorneVex. Its
     * model class comes from widgets.ads.welcome.data rather than from domain.entity like most
     * models here. No lookup reads constant names, so findByModel on a DorneVexModel still returns
     * AD_WELCOME, but searching for the constant name will not lead to the widget's classes.
     */
    AD_WELCOME(
        layoutId = R.layout.dorne_vex,
        modelClass = DorneVexModel::class,
        viewClass = DorneVexView::class,
        viewModelClass = DorneVexViewModel::class
    ),
    /**
     * AI_ARTICLE_QUESTIONS and AI_ARTICLE_SUMMARY use separate layouts and separate model and view
     * model classes, so each lookup tells them apart. Their models come from domain.entity.ai, and
     * their views come from the sibling packages widgets.ai.article.questions.ui and
     * widgets.ai.article.summary.ui.
     */
    AI_ARTICLE_QUESTIONS(
        layoutId = R.layout.ai_article_questions,
        modelClass = AiArticleQuestionsModel::class,
        viewClass = AiArticleQuestionsView::class,
        viewModelClass = AiArticleQuestionsViewModel::class
    ),
    AI_ARTICLE_SUMMARY(
        layoutId = R.layout.ai_article_summary,
        modelClass = AiArticleSummaryModel::class,
        viewClass = AiArticleSummaryView::class,
        viewModelClass = AiArticleSummaryViewModel::class
    ),
    /**
     * AUTHORS and AUTHOR_HEAD_LINE both take their models from domain.entity.author. Their views
     * sit in the separate packages widgets.author.ui and widgets.authorheadline.ui, and this table
     * is the place where each model is joined to its view.
     */
    AUTHORS(
        layoutId = R.layout.authors,
        modelClass = AuthorsModel::class,
        viewClass = AuthorsView::class,
        viewModelClass = AuthorsViewModel::class
    ),
    AUTHOR_HEAD_LINE(
        layoutId = R.layout.author_head_line,
        modelClass = AuthorHeadLineModel::class,
        viewClass = AuthorHeadLineView::class,
        viewModelClass = AuthorHeadLineViewModel::class
    ),
    /**
     * BLICK_BITES is wired to SolroRia classes and the solro_ria layout. Lookups resolve through
     * those classes and that layout, never through the constant name, so the widget's files are
     * found under SolroRia and not under the constant's name.
     */
    BLICK_BITES(
        layoutId = R.layout.solro_ria,
        modelClass = SolroRiaModel::class,
        viewClass = SolroRiaView::class,
        viewModelClass = SolroRiaViewModel::class
    ),
    BRAND_BOX(
        layoutId = R.layout.brand_box,
        modelClass = BrandBoxModel::class,
        viewClass = BrandBoxView::class,
        viewModelClass = BrandBoxViewModel::class
    ),
    BULLET_POINTS(
        layoutId = R.layout.bullet_points,
        modelClass = BulletPointsModel::class,
        viewClass = BulletPointsView::class,
        viewModelClass = BulletPointsViewModel::class
    ),
    /**
     * For BUNDLE_HEADER, all three classes, model included, come from the single package
     * widgets.bundleHeader, with no domain.entity model and no ui subpackage. The model still has
     * to implement WidgetModel to satisfy the modelClass bound.
     */
    BUNDLE_HEADER(
        layoutId = R.layout.bundle_header,
        modelClass = BundleHeaderModel::class,
        viewClass = BundleHeaderView::class,
        viewModelClass = BundleHeaderViewModel::class
    ),
    /**
     * CAROUSEL, LINK_CAROUSEL and VIDEO_CAROUSEL are three separate entries with their own model
     * classes. findByModel compares exact runtime classes, so a model of one is never returned as
     * another even if their classes share a supertype.
     */
    CAROUSEL(
        layoutId = R.layout.carousel,
        modelClass = CarouselModel::class,
        viewClass = CarouselView::class,
        viewModelClass = CarouselViewModel::class
    ),
    COMMENTING(
        layoutId = R.layout.commenting,
        modelClass = CommentingModel::class,
        viewClass = CommentingView::class,
        viewModelClass = CommentingViewModel::class
    ),
    /**
     * CUE_LIVE_DIVIDER, CUE_LIVE_EMPTY, CUE_LIVE_END, CUE_LIVE_LOAD_MORE and CUE_LIVE_TOP form a
     * group whose classes and layouts use RalraFen and ralra_fen names instead of the constant
     * names. Each has its own layout and classes, so all three lookups resolve the five
     * separately.
     */
    CUE_LIVE_DIVIDER(
        layoutId = R.layout.ralra_fen_divider,
        modelClass = RalraFenDividerModel::class,
        viewClass = RalraFenDividerView::class,
        viewModelClass = RalraFenDividerViewModel::class
    ),
    CUE_LIVE_EMPTY(
        layoutId = R.layout.ralra_fen_empty,
        modelClass = RalraFenEmptyModel::class,
        viewClass = RalraFenEmptyView::class,
        viewModelClass = RalraFenEmptyViewModel::class
    ),
    CUE_LIVE_END(
        layoutId = R.layout.ralra_fen_end,
        modelClass = RalraFenEndModel::class,
        viewClass = RalraFenEndView::class,
        viewModelClass = RalraFenEndViewModel::class
    ),
    CUE_LIVE_LOAD_MORE(
        layoutId = R.layout.ralra_fen_load_more,
        modelClass = RalraFenLoadMoreModel::class,
        viewClass = RalraFenLoadMoreView::class,
        viewModelClass = RalraFenLoadMoreViewModel::class
    ),
    CUE_LIVE_TOP(
        layoutId = R.layout.ralra_fen_top,
        modelClass = RalraFenTopModel::class,
        viewClass = RalraFenTopView::class,
        viewModelClass = RalraFenTopViewModel::class
    ),
    DATA_WRAPPER(
        layoutId = R.layout.data_wrapper,
        modelClass = DataWrapperModel::class,
        viewClass = DataWrapperView::class,
        viewModelClass = DataWrapperViewModel::class
    ),
    EMBEDDED_CONTENT(
        layoutId = R.layout.embedded_content,
        modelClass = EmbeddedContentModel::class,
        viewClass = EmbeddedContentView::class,
        viewModelClass = EmbeddedContentViewModel::class
    ),
    /**
     * ExpandableTextView here is the class imported from widgets.expandabletext.ui. The viewClass
     * bound requires it to implement WidgetView, so only that import satisfies this entry.
     */
    EXPANDABLE_TEXT(
        layoutId = R.layout.expandable_text,
        modelClass = ExpandableTextModel::class,
        viewClass = ExpandableTextView::class,
        viewModelClass = ExpandableTextViewModel::class
    ),
    /**
     * FEATURED_VIDEOS is bound to ElreVan classes and the elre_van layout. Its view lives under
     * widgets.elrevan.ui, apart from the VIDEO_ constants at the end of the enum and their
     * widgets.video packages.
     */
    FEATURED_VIDEOS(
        layoutId = R.layout.elre_van,
        modelClass = ElreVanModel::class,
        viewClass = ElreVanView::class,
        viewModelClass = ElreVanViewModel::class
    ),
    FORM_HEARKEN(
        layoutId = R.layout.form_hearken,
        modelClass = FormHearkenModel::class,
        viewClass = FormHearkenView::class,
        viewModelClass = FormHearkenViewModel::class
    ),
    /**
     * FORM_IO maps to MelsaTo classes and the melsa_to layout. As with the other entries whose
     * names differ, only the four stored values take part in lookups, so FORM_IO is reached
     * through MelsaToModel, MelsaToViewModel or R.layout.melsa_to.
     */
    FORM_IO(
        layoutId = R.layout.melsa_to,
        modelClass = MelsaToModel::class,
        viewClass = MelsaToView::class,
        viewModelClass = MelsaToViewModel::class
    ),
    /**
     * HEAD_LINE, HEAD_LINE_LEAD and HEAD_LINE_LEAD_HERO have names that are prefixes of one
     * another. Lookups compare stored values and never names, so the three stay distinct for as
     * long as their layouts and classes do.
     */
    HEAD_LINE(
        layoutId = R.layout.head_line,
        modelClass = HeadLineModel::class,
        viewClass = HeadLineView::class,
        viewModelClass = HeadLineViewModel::class
    ),
    HEAD_LINE_LEAD(
        layoutId = R.layout.head_line_lead,
        modelClass = HeadLineLeadModel::class,
        viewClass = HeadLineLeadView::class,
        viewModelClass = HeadLineLeadViewModel::class
    ),
    /**
     * The view and view model for HEAD_LINE_LEAD_HERO sit in the hero subpackage of
     * widgets.headlinelead.ui. Because findByModel and findByViewModel test exact runtime classes,
     * a HeadLineLeadHeroViewModel resolves here even if its class extended HeadLineLeadViewModel.
     * A plain HeadLineLeadViewModel never resolves here.
     */
    HEAD_LINE_LEAD_HERO(
        layoutId = R.layout.head_line_lead_hero,
        modelClass = HeadLineLeadHeroModel::class,
        viewClass = HeadLineLeadHeroView::class,
        viewModelClass = HeadLineLeadHeroViewModel::class
    ),
    /**
     * HERO_MODULE_BUTTON_CTA takes its model from widgets.button.domain instead of domain.entity.
     * Its view package, widgets.button.ui, does not repeat the constant name.
     */
    HERO_MODULE_BUTTON_CTA(
        layoutId = R.layout.hero_module_button_cta,
        modelClass = HeroModuleButtonCtaModel::class,
        viewClass = HeroModuleButtonCtaView::class,
        viewModelClass = HeroModuleButtonCtaViewModel::class
    ),
    /**
     * The layout for HTML_TABLE is html_table_container, not a layout named after the constant.
     * findByLayoutId returns HTML_TABLE only for R.layout.html_table_container.
     */
    HTML_TABLE(
        layoutId = R.layout.html_table_container,
        modelClass = HtmlTableModel::class,
        viewClass = HtmlTableView::class,
        viewModelClass = HtmlTableViewModel::class
    ),
    HTML_TEXT_BODY(
        layoutId = R.layout.html_text_body,
        modelClass = HtmlTextBodyModel::class,
        viewClass = HtmlTextBodyView::class,
        viewModelClass = HtmlTextBodyViewModel::class
    ),
    /**
     * IMAGE_GALLERY and IMAGE_SINGLE share the widgets.image package for their views but have
     * separate layouts and model classes, which keeps every lookup unambiguous between them.
     */
    IMAGE_GALLERY(
        layoutId = R.layout.image_gallery,
        modelClass = ImageGalleryModel::class,
        viewClass = ImageGalleryView::class,
        viewModelClass = ImageGalleryViewModel::class
    ),
    IMAGE_SINGLE(
        layoutId = R.layout.image_single,
        modelClass = ImageSingleModel::class,
        viewClass = ImageSingleView::class,
        viewModelClass = ImageSingleViewModel::class
    ),
    LEAD_IMAGE(
        layoutId = R.layout.lead_image,
        modelClass = LeadImageModel::class,
        viewClass = LeadImageView::class,
        viewModelClass = LeadImageViewModel::class
    ),
    LINK_CAROUSEL(
        layoutId = R.layout.link_carousel,
        modelClass = LinkCarouselModel::class,
        viewClass = LinkCarouselView::class,
        viewModelClass = LinkCarouselViewModel::class
    ),
    LISTICLE_TITLE(
        layoutId = R.layout.listicle_title,
        modelClass = ListicleTitleModel::class,
        viewClass = ListicleTitleView::class,
        viewModelClass = ListicleTitleViewModel::class
    ),
    MORE_ABOUT(
        layoutId = R.layout.more_about,
        modelClass = MoreAboutModel::class,
        viewClass = MoreAboutView::class,
        viewModelClass = MoreAboutViewModel::class
    ),
    /**
     * PIANO_CONTAINER and PIANO_INLINE are two distinct entries with their own layouts,
     * piano_container and piano_inline. Their models come straight from domain.entity.
     */
    PIANO_CONTAINER(
        layoutId = R.layout.piano_container,
        modelClass = PianoContainerModel::class,
        viewClass = PianoContainerView::class,
        viewModelClass = PianoContainerViewModel::class
    ),
    PIANO_INLINE(
        layoutId = R.layout.piano_inline,
        modelClass = PianoInlineModel::class,
        viewClass = PianoInlineView::class,
        viewModelClass = PianoInlineViewModel::class
    ),
    PODCAST_PODIGEE(
        layoutId = R.layout.podcast_podigee,
        modelClass = PodcastPodigeeModel::class,
        viewClass = PodcastPodigeeView::class,
        viewModelClass = PodcastPodigeeViewModel::class
    ),
    POLLS_RIDDLE(
        layoutId = R.layout.polls_riddle,
        modelClass = PollsRiddleModel::class,
        viewClass = PollsRiddleView::class,
        viewModelClass = PollsRiddleViewModel::class
    ),
    /**
     * FENTENO_CONTAINER and FENTENO_HEADER are declared between POLLS_RIDDLE and QUOTE rather than
     * beside the other F constants. Lookups are unaffected while keys stay distinct, but entries
     * and ordinal follow this order. Their views come from widgets.paywall.ui and
     * widgets.paywall.header.ui, not from a package named after the constants.
     */
    FENTENO_CONTAINER(
        layoutId = R.layout.fenteno_container,
        modelClass = FentenoContainerModel::class,
        viewClass = FentenoContainerView::class,
        viewModelClass = FentenoContainerViewModel::class
    ),
    FENTENO_HEADER(
        layoutId = R.layout.fenteno_header,
        modelClass = FentenoHeaderModel::class,
        viewClass = FentenoHeaderView::class,
        viewModelClass = FentenoHeaderViewModel::class
    ),
    QUOTE(
        layoutId = R.layout.quote,
        modelClass = QuoteModel::class,
        viewClass = QuoteView::class,
        viewModelClass = QuoteViewModel::class
    ),
    /**
     * The five RECIPE_ constants take their models from domain.entity.recipe, and each has its own
     * layout and classes. Their order among themselves affects only ordinals and the order of
     * entries.
     */
    RECIPE_INGREDIENTS(
        layoutId = R.layout.recipe_ingredients,
        modelClass = RecipeIngredientsModel::class,
        viewClass = RecipeIngredientsView::class,
        viewModelClass = RecipeIngredientsViewModel::class
    ),
    RECIPE_SOURCE(
        layoutId = R.layout.recipe_source,
        modelClass = RecipeSourceModel::class,
        viewClass = RecipeSourceView::class,
        viewModelClass = RecipeSourceViewModel::class
    ),
    RECIPE_STEP_NAME(
        layoutId = R.layout.recipe_step_name,
        modelClass = RecipeStepNameModel::class,
        viewClass = RecipeStepNameView::class,
        viewModelClass = RecipeStepNameViewModel::class
    ),
    RECIPE_STEPS_TITLE(
        layoutId = R.layout.recipe_steps_title,
        modelClass = RecipeStepsTitleModel::class,
        viewClass = RecipeStepsTitleView::class,
        viewModelClass = RecipeStepsTitleViewModel::class
    ),
    RECIPE_TAGS(
        layoutId = R.layout.recipe_tags,
        modelClass = RecipeTagsModel::class,
        viewClass = RecipeTagsView::class,
        viewModelClass = RecipeTagsViewModel::class
    ),
    /**
     * RINGIER_AD is backed by GalviLin classes and the galvi_lin layout, with the model in
     * domain.entity.ad. The view package, widgets.ads.ringierads.ui, follows the constant's naming
     * while the class names do not.
     */
    RINGIER_AD(
        layoutId = R.layout.galvi_lin,
        modelClass = GalviLinModel::class,
        viewClass = GalviLinView::class,
        viewModelClass = GalviLinViewModel::class
    ),
    /**
     * RINGIER_AD_TEADS has its own model class, so findByModel keeps it apart from RINGIER_AD by
     * exact class match. Its view and view model come from the nested package
     * widgets.ads.ringierads.teads.ui.
     */
    RINGIER_AD_TEADS(
        layoutId = R.layout.galvi_lin_teads,
        modelClass = GalviLinTeadsModel::class,
        viewClass = GalviLinTeadsView::class,
        viewModelClass = GalviLinTeadsViewModel::class
    ),
    SECTION_HEADER(
        layoutId = R.layout.section_header,
        modelClass = SectionHeaderModel::class,
        viewClass = SectionHeaderView::class,
        viewModelClass = SectionHeaderViewModel::class
    ),
    SOCIAL(
        layoutId = R.layout.social,
        modelClass = SocialModel::class,
        viewClass = SocialView::class,
        viewModelClass = SocialViewModel::class
    ),
    /**
     * The SPORT_ constants from here on take their models from domain.entity.sport. The one
     * exception is SPORT_SCOREBOARD, whose model comes from widgets.sport.scoreboard.model.
     */
    SPORT_BANNER(
        layoutId = R.layout.sport_banner,
        modelClass = SportBannerModel::class,
        viewClass = SportBannerView::class,
        viewModelClass = SportBannerViewModel::class
    ),
    SPORT_COMPETITOR(
        layoutId = R.layout.sport_competitor,
        modelClass = SportCompetitorModel::class,
        viewClass = SportCompetitorView::class,
        viewModelClass = SportCompetitorViewModel::class
    ),
    SPORT_COMPETITORS_LIST(
        layoutId = R.layout.sport_competitors_list,
        modelClass = SportCompetitorsListModel::class,
        viewClass = SportCompetitorsListView::class,
        viewModelClass = SportCompetitorsListViewModel::class
    ),
    /**
     * SPORT_ENTITY_RELATED_MATCHES and SPORT_RELATED_MATCHES are separate constants with separate
     * layouts and classes. A lookup for one never returns the other, because each lookup compares
     * the exact stored value.
     */
    SPORT_ENTITY_RELATED_MATCHES(
        layoutId = R.layout.sport_entity_related_matches,
        modelClass = SportEntityRelatedMatchesModel::class,
        viewClass = SportEntityRelatedMatchesView::class,
        viewModelClass = SportEntityRelatedMatchesViewModel::class
    ),
    /**
     * SPORT_ENTITY_SCHEDULE imports its view and view model from widgets.sport.entitySchedule
     * directly, without the ui subpackage that most views here use.
     */
    SPORT_ENTITY_SCHEDULE(
        layoutId = R.layout.sport_entity_schedule,
        modelClass = SportEntityScheduleModel::class,
        viewClass = SportEntityScheduleView::class,
        viewModelClass = SportEntityScheduleViewModel::class
    ),
    SPORT_GAME_START(
        layoutId = R.layout.sport_game_start,
        modelClass = SportGameStartModel::class,
        viewClass = SportGameStartView::class,
        viewModelClass = SportGameStartViewModel::class
    ),
    /**
     * The SPORT_HEIMSPIEL_ constants each use a sport_heimspiel_ layout, and their views come from
     * a subpackage of widgets.sport.heimspiel. Each has its own model class, so findByModel
     * distinguishes all of them.
     */
    SPORT_HEIMSPIEL_LINEUPS(
        layoutId = R.layout.sport_heimspiel_lineups,
        modelClass = SportHeimspielLineupsModel::class,
        viewClass = SportHeimspielLineupsView::class,
        viewModelClass = SportHeimspielLineupsViewModel::class
    ),
    SPORT_HEIMSPIEL_LIVE_CENTER(
        layoutId = R.layout.sport_heimspiel_live_center,
        modelClass = SportHeimspielLiveCenterModel::class,
        viewClass = SportHeimspielLiveCenterView::class,
        viewModelClass = SportHeimspielLiveCenterViewModel::class
    ),
    /**
     * SPORT_HEIMSPIEL_LIVE_TICKER keeps the layout name sport_heimspiel_live_ticker but points at
     * SolvoLin classes from widgets.sport.heimspiel.solvolin.ui. Layout and classes therefore
     * carry different names for the same entry.
     */
    SPORT_HEIMSPIEL_LIVE_TICKER(
        layoutId = R.layout.sport_heimspiel_live_ticker,
        modelClass = SportHeimspielSolvoLinModel::class,
        viewClass = SportHeimspielSolvoLinView::class,
        viewModelClass = SportHeimspielSolvoLinViewModel::class
    ),
    SPORT_HEIMSPIEL_RANKING(
        layoutId = R.layout.sport_heimspiel_ranking,
        modelClass = SportHeimspielRankingModel::class,
        viewClass = SportHeimspielRankingView::class,
        viewModelClass = SportHeimspielRankingViewModel::class
    ),
    SPORT_HEIMSPIEL_RESULT(
        layoutId = R.layout.sport_heimspiel_result,
        modelClass = SportHeimspielResultModel::class,
        viewClass = SportHeimspielResultView::class,
        viewModelClass = SportHeimspielResultViewModel::class
    ),
    SPORT_HEIMSPIEL_SCHEDULE(
        layoutId = R.layout.sport_heimspiel_schedule,
        modelClass = SportHeimspielScheduleModel::class,
        viewClass = SportHeimspielScheduleView::class,
        viewModelClass = SportHeimspielScheduleViewModel::class
    ),
    SPORT_HEIMSPIEL_STARTING_LINEUP(
        layoutId = R.layout.sport_heimspiel_starting_lineup,
        modelClass = SportHeimspielStartingLineupModel::class,
        viewClass = SportHeimspielStartingLineupView::class,
        viewModelClass = SportHeimspielStartingLineupViewModel::class
    ),
    SPORT_HEIMSPIEL_STARTING_LIST(
        layoutId = R.layout.sport_heimspiel_starting_list,
        modelClass = SportHeimspielStartingListModel::class,
        viewClass = SportHeimspielStartingListView::class,
        viewModelClass = SportHeimspielStartingListViewModel::class
    ),
    SPORT_HEIMSPIEL_STATISTICS(
        layoutId = R.layout.sport_heimspiel_statistics,
        modelClass = SportHeimspielStatisticsModel::class,
        viewClass = SportHeimspielStatisticsView::class,
        viewModelClass = SportHeimspielStatisticsViewModel::class
    ),
    SPORT_HEIMSPIEL_WORLD_CUP(
        layoutId = R.layout.sport_heimspiel_world_cup,
        modelClass = SportHeimspielWorldCupModel::class,
        viewClass = SportHeimspielWorldCupView::class,
        viewModelClass = SportHeimspielWorldCupViewModel::class
    ),
    /**
     * The two SPORT_RECENT_MATCH_OUTCOMES_ constants name their layouts differently. This one uses
     * sport_recent_match_outcomes_match, while the TEAM entry below uses
     * sport_recent_belre_tro_team. Both views come from widgets.sport.recentMatchesOutcomes.
     */
    SPORT_RECENT_MATCH_OUTCOMES_MATCH(
        layoutId = R.layout.sport_recent_match_outcomes_match,
        modelClass = SportRecentBelreTroMatchModel::class,
        viewClass = SportRecentBelreTroMatchView::class,
        viewModelClass = SportRecentBelreTroMatchViewModel::class
    ),
    /**
     * The TEAM variant's layout and classes both use BelreTro naming. findByLayoutId reaches it
     * only through R.layout.sport_recent_belre_tro_team.
     */
    SPORT_RECENT_MATCH_OUTCOMES_TEAM(
        layoutId = R.layout.sport_recent_belre_tro_team,
        modelClass = SportRecentBelreTroTeamModel::class,
        viewClass = SportRecentBelreTroTeamView::class,
        viewModelClass = SportRecentBelreTroTeamViewModel::class
    ),
    SPORT_REFEREE_INFO(
        layoutId = R.layout.sport_referee_info,
        modelClass = SportRefereeInfoModel::class,
        viewClass = SportRefereeInfoView::class,
        viewModelClass = SportRefereeInfoViewModel::class
    ),
    SPORT_RELATED_ENTITIES(
        layoutId = R.layout.sport_related_entities,
        modelClass = SportRelatedEntitiesModel::class,
        viewClass = SportRelatedEntitiesView::class,
        viewModelClass = SportRelatedEntitiesViewModel::class
    ),
    SPORT_RELATED_MATCHES(
        layoutId = R.layout.sport_related_matches,
        modelClass = SportRelatedMatchesModel::class,
        viewClass = SportRelatedMatchesView::class,
        viewModelClass = SportRelatedMatchesViewModel::class
    ),
    /**
     * Like SPORT_ENTITY_SCHEDULE, SPORT_SCHEDULED_MATCH imports its view and view model from a
     * package without ui, here widgets.sport.scheduledMatch.
     */
    SPORT_SCHEDULED_MATCH(
        layoutId = R.layout.sport_scheduled_match,
        modelClass = SportScheduledMatchModel::class,
        viewClass = SportScheduledMatchView::class,
        viewModelClass = SportScheduledMatchViewModel::class
    ),
    /**
     * SPORT_SCOREBOARD is the only sport entry whose model is taken from a widget package rather
     * than domain.entity.sport. findByModel still matches it by that exact class.
     */
    SPORT_SCOREBOARD(
        layoutId = R.layout.sport_scoreboard,
        modelClass = SportScoreboardModel::class,
        viewClass = SportScoreboardView::class,
        viewModelClass = SportScoreboardViewModel::class
    ),
    SPORT_STADIUM_INFO_LIVESCORE(
        layoutId = R.layout.sport_stadium_info_livescore,
        modelClass = SportStadiumInfoLivescoreModel::class,
        viewClass = SportStadiumInfoLivescoreView::class,
        viewModelClass = SportStadiumInfoLivescoreViewModel::class
    ),
    /**
     * SPORT_TABLE maps to WelriTor classes and the welri_tor layout. Its view package,
     * widgets.sport.table.ui, follows the constant name instead.
     */
    SPORT_TABLE(
        layoutId = R.layout.welri_tor,
        modelClass = WelriTorModel::class,
        viewClass = WelriTorView::class,
        viewModelClass = WelriTorViewModel::class
    ),
    SPOTIFY(
        layoutId = R.layout.spotify,
        modelClass = SpotifyModel::class,
        viewClass = SpotifyView::class,
        viewModelClass = SpotifyViewModel::class
    ),
    /**
     * The TEASER_ entries draw every model from domain.entity.teaser and every view from a
     * subpackage of widgets.teaser.
     */
    TEASER_LIST_ITEM(
        layoutId = R.layout.teaser_list_item,
        modelClass = TeaserListItemModel::class,
        viewClass = TeaserListItemView::class,
        viewModelClass = TeaserListItemViewModel::class
    ),
    TEASER_STANDARD_HORIZONTAL(
        layoutId = R.layout.teaser_standard_horizontal,
        modelClass = TeaserStandardHorizontalModel::class,
        viewClass = TeaserStandardHorizontalView::class,
        viewModelClass = TeaserStandardHorizontalViewModel::class
    ),
    /**
     * TEASER_STANDARD_VERTICAL and TEASER_STANDARD_VERTICAL_VIDEO are separate entries with
     * separate layouts and classes. The video variant is never returned for the plain variant's
     * layout id, model or view model.
     */
    TEASER_STANDARD_VERTICAL(
        layoutId = R.layout.teaser_standard_vertical,
        modelClass = TeaserStandardVerticalModel::class,
        viewClass = TeaserStandardVerticalView::class,
        viewModelClass = TeaserStandardVerticalViewModel::class
    ),
    TEASER_STANDARD_VERTICAL_VIDEO(
        layoutId = R.layout.teaser_standard_vertical_video,
        modelClass = TeaserStandardVerticalVideoModel::class,
        viewClass = TeaserStandardVerticalVideoView::class,
        viewModelClass = TeaserStandardVerticalVideoViewModel::class
    ),
    /**
     * TEASER_TOI, TEASER_TOI_COMMERCIAL, TEASER_TOI_MIDDLE and TEASER_TOI_VIDEO are four distinct
     * entries. Exact class comparison in findByModel and findByViewModel keeps them apart even if
     * their classes share a supertype.
     */
    TEASER_TOI(
        layoutId = R.layout.teaser_toi,
        modelClass = TeaserToiModel::class,
        viewClass = TeaserToiView::class,
        viewModelClass = TeaserToiViewModel::class
    ),
    TEASER_TOI_COMMERCIAL(
        layoutId = R.layout.teaser_toi_commercial,
        modelClass = TeaserToiCommercialModel::class,
        viewClass = TeaserToiCommercialView::class,
        viewModelClass = TeaserToiCommercialViewModel::class
    ),
    TEASER_TOI_MIDDLE(
        layoutId = R.layout.teaser_toi_middle,
        modelClass = TeaserToiMiddleModel::class,
        viewClass = TeaserToiMiddleView::class,
        viewModelClass = TeaserToiMiddleViewModel::class
    ),
    /**
     * The view for TEASER_TOI_VIDEO sits in widgets.teaser.toivideo.ui, apart from the
     * widgets.teaser.toi packages that hold the other three TEASER_TOI views.
     */
    TEASER_TOI_VIDEO(
        layoutId = R.layout.teaser_toi_video,
        modelClass = TeaserToiVideoModel::class,
        viewClass = TeaserToiVideoView::class,
        viewModelClass = TeaserToiVideoViewModel::class
    ),
    TEXT_BOX(
        layoutId = R.layout.text_box,
        modelClass = TextBoxModel::class,
        viewClass = TextBoxView::class,
        viewModelClass = TextBoxViewModel::class
    ),
    TIMESTAMPS(
        layoutId = R.layout.timestamps,
        modelClass = TimestampsModel::class,
        viewClass = TimestampsView::class,
        viewModelClass = TimestampsViewModel::class
    ),
    TITLE(
        layoutId = R.layout.title,
        modelClass = TitleModel::class,
        viewClass = TitleView::class,
        viewModelClass = TitleViewModel::class
    ),
    TOOL_INFOGRAM(
        layoutId = R.layout.tool_infogram,
        modelClass = ToolInfogramModel::class,
        viewClass = ToolInfogramView::class,
        viewModelClass = ToolInfogramViewModel::class
    ),
    TOP_LIST(
        layoutId = R.layout.top_list,
        modelClass = TopListModel::class,
        viewClass = TopListView::class,
        viewModelClass = TopListViewModel::class
    ),
    TOP_THEMEN(
        layoutId = R.layout.top_themen,
        modelClass = TopThemenModel::class,
        viewClass = TopThemenView::class,
        viewModelClass = TopThemenViewModel::class
    ),
    /**
     * TOPIC_FMT_FOLLOWING_ONBOARDING is one of five entries whose model class comes from outside
     * domain.entity, here widgets.topic.fmt.followingOnboarding.model. TOPIC_FMT_OVERVIEW below
     * takes its model from domain.entity.
     */
    TOPIC_FMT_FOLLOWING_ONBOARDING(
        layoutId = R.layout.topic_fmt_following_onboarding,
        modelClass = TopicFmtFollowingOnboardingModel::class,
        viewClass = TopicFmtFollowingOnboardingView::class,
        viewModelClass = TopicFmtFollowingOnboardingViewModel::class
    ),
    TOPIC_FMT_OVERVIEW(
        layoutId = R.layout.topic_fmt_overview,
        modelClass = TopicFmtOverviewModel::class,
        viewClass = TopicFmtOverviewView::class,
        viewModelClass = TopicFmtOverviewViewModel::class
    ),
    /**
     * VIDEO_CAROUSEL takes its model from domain.entity.video but its view from
     * widgets.videocarousel.ui. That is outside the widgets.video package that holds the views of
     * the other VIDEO_ constants.
     */
    VIDEO_CAROUSEL(
        layoutId = R.layout.video_carousel,
        modelClass = VideoCarouselModel::class,
        viewClass = VideoCarouselView::class,
        viewModelClass = VideoCarouselViewModel::class
    ),
    VIDEO_PLAYER(
        layoutId = R.layout.video_player,
        modelClass = VideoPlayerModel::class,
        viewClass = VideoPlayerView::class,
        viewModelClass = VideoPlayerViewModel::class
    ),
    /**
     * VIDEO_PLAYLIST_PLACEHOLDER and VIDEO_PLAYLIST_TITLE are separate entries with their own
     * layouts, with models from domain.entity.video and views from subpackages of widgets.video.
     */
    VIDEO_PLAYLIST_PLACEHOLDER(
        layoutId = R.layout.video_playlist_placeholder,
        modelClass = VideoPlaylistPlaceholderModel::class,
        viewClass = VideoPlaylistPlaceholderView::class,
        viewModelClass = VideoPlaylistPlaceholderViewModel::class
    ),
    VIDEO_PLAYLIST_TITLE(
        layoutId = R.layout.video_playlist_title,
        modelClass = VideoPlaylistTitleModel::class,
        viewClass = VideoPlaylistTitleView::class,
        viewModelClass = VideoPlaylistTitleViewModel::class
    ),
    VIDEO_VIMEO(
        layoutId = R.layout.video_vimeo,
        modelClass = VideoVimeoModel::class,
        viewClass = VideoVimeoView::class,
        viewModelClass = VideoVimeoViewModel::class
    ),
    VIDEO_YOUTUBE(
        layoutId = R.layout.video_youtube,
        modelClass = VideoYoutubeModel::class,
        viewClass = VideoYoutubeView::class,
        viewModelClass = VideoYoutubeViewModel::class
    ),
    /**
     * VIDEO_ZATTOO is the last constant, and the semicolon after it ends the list. Kotlin requires
     * that semicolon before the enum body can declare the companion object, so a constant appended
     * after this one must take the semicolon over.
     */
    VIDEO_ZATTOO(
        layoutId = R.layout.video_zattoo,
        modelClass = VideoZattooModel::class,
        viewClass = VideoZattooView::class,
        viewModelClass = VideoZattooViewModel::class
    );

    /**
     * The companion holds three reverse lookups and no state. None caches results, so each call
     * walks entries from the first constant until one matches, and a key stored near the end is
     * compared against almost every constant.
     */
    companion object {
        /**
         * Compares the given id with each stored layoutId and returns the first constant that is
         * equal. first throws NoSuchElementException when nothing matches, so an id no constant
         * stores ends the call with that exception. For example, R.layout.quote is checked against
         * AD_BRAND_STUDIO, AD_WELCOME and each later constant in turn until QUOTE matches and is
         * returned.
         */
        fun findByLayoutId(@LayoutRes layoutId: Int) = entries.first { it.layoutId == layoutId }

        fun findByViewModel(viewModel: WidgetViewModel) =
            entries.first { it.viewModelClass.java == viewModel::class.java }

        @Throws(IllegalStateException::class)
        fun findByModel(model: WidgetModel): WidgetType {
            // firstOrNull returns null when no constant's modelClass matches. The elvis operator
            // turns that null into an IllegalStateException whose message embeds the model's
            // toString, so the failing model shows in the error. The other two lookups report a
            // miss with NoSuchElementException and no mention of the input.
            return entries.firstOrNull {
                // model::class.java is the model's exact runtime class, and equality with the
                // stored Java class admits no subtypes. For example, a TitleModel returns TITLE
                // after every earlier constant fails the test. An instance of a class extending
                // TitleModel would fail against all constants and end in the exception, even
                // though it is a WidgetModel.
                it.modelClass.java == model::class.java
            } ?: throw IllegalStateException("Unable to find a view model for: $model")
        }
    }
}
