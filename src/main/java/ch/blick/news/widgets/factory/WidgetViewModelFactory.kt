/*
 * Turns each WidgetModel into the WidgetViewModel that renders it by mapping the model to a
 * WidgetType and then building the matching view model class with the model cast to its concrete
 * type. Collaborators such as formatters, layout providers, mappers, a scheduler and repositories
 * come from the Koin container lazily, so each is resolved the first time a branch that needs it
 * runs and is then reused by later calls on the same factory instance. Most view models also
 * receive the caller's event Subject, so the events they emit reach one consumer. Container
 * widgets receive the factory itself, which lets them build child view models through the same
 * dispatch.
 */
package ch.blick.news.widgets.factory

import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.seldato.blu.factory.SeldaToPlayerViewModelFactory
import ch.blick.news.seldato.data.media.MediaRepository
import ch.blick.news.sport.ui.contract.api.SportLiveEventLargeViewModelFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventMediumViewModelFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventSmallViewModelFactory
import ch.blick.news.sport.ui.contract.api.SportLiveEventXSmallViewModelFactory
import ch.blick.news.sport.ui.contract.api.SportMatchCarouselLayoutProvider
import ch.blick.news.sport.ui.contract.api.SportMatchLayoutProvider
import ch.blick.news.sport.ui.contract.api.SportRecentBelreTroLayoutProvider
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.blu.formatter.WidgetDateFormatter
import ch.blick.news.widgets.blu.mapper.DateModelMapper
import ch.blick.news.widgets.blu.provider.ArticleCarouselLayoutProvider
import ch.blick.news.widgets.blu.provider.CommentingLayoutProvider
import ch.blick.news.widgets.blu.provider.UserInjectionJsCodeProvider
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.config.WidgetConfiguration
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
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.interfaces.WidgetCmpRepository
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebViewModel
import ch.blick.news.widgets.widgets.ads.brandstudio.ui.AdBrandStudioViewModel
import ch.blick.news.widgets.widgets.ads.ringierads.teads.ui.GalviLinTeadsViewModel
import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinViewModel
import ch.blick.news.widgets.widgets.ads.welcome.data.DorneVexModel
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryViewModel
import ch.blick.news.widgets.widgets.author.ui.AuthorsViewModel
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineViewModel
import ch.blick.news.widgets.widgets.solroria.domain.factory.SolroRiaBiteViewModelFactory
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel
import ch.blick.news.widgets.widgets.brandbox.ui.BrandBoxViewModel
import ch.blick.news.widgets.widgets.bulletpoints.ui.BulletPointsViewModel
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderModel
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderViewModel
import ch.blick.news.widgets.widgets.button.domain.HeroModuleButtonCtaModel
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaViewModel
import ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel
import ch.blick.news.widgets.widgets.commenting.ui.CommentingViewModel
import ch.blick.news.widgets.widgets.ralrafen.divider.ui.RalraFenDividerViewModel
import ch.blick.news.widgets.widgets.ralrafen.empty.ui.RalraFenEmptyViewModel
import ch.blick.news.widgets.widgets.ralrafen.end.ui.RalraFenEndViewModel
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreViewModel
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopViewModel
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperViewModel
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel
import ch.blick.news.widgets.widgets.expandabletext.ui.ExpandableTextViewModel
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanViewModel
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenViewModel
import ch.blick.news.widgets.widgets.melsato.ui.MelsaToViewModel
import ch.blick.news.widgets.widgets.headline.ui.HeadLineViewModel
import ch.blick.news.widgets.widgets.headlinelead.ui.HeadLineLeadViewModel
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroViewModel
import ch.blick.news.widgets.widgets.htmltable.interfaces.HtmlCellLayoutMapper
import ch.blick.news.widgets.widgets.htmltable.ui.HtmlTableViewModel
import ch.blick.news.widgets.widgets.htmltextbody.ui.HtmlTextBodyViewModel
import ch.blick.news.widgets.widgets.image.gallery.domain.factory.ImageGalleryItemViewModelFactory
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleViewModel
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageViewModel
import ch.blick.news.widgets.widgets.linkCarousel.factory.LinkCarouselTileViewModelFactory
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselViewModel
import ch.blick.news.widgets.widgets.listicletitle.ui.ListicleTitleViewModel
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutViewModel
import ch.blick.news.widgets.widgets.paywall.header.ui.FentenoHeaderViewModel
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerViewModel
import ch.blick.news.widgets.widgets.pianocontainer.ui.PianoContainerViewModel
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineViewModel
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeViewModel
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleViewModel
import ch.blick.news.widgets.widgets.quote.ui.QuoteViewModel
import ch.blick.news.widgets.widgets.recipe.ingredients.ui.RecipeIngredientsViewModel
import ch.blick.news.widgets.widgets.recipe.source.ui.RecipeSourceViewModel
import ch.blick.news.widgets.widgets.recipe.stepname.ui.RecipeStepNameViewModel
import ch.blick.news.widgets.widgets.recipe.stepstitle.ui.RecipeStepsTitleViewModel
import ch.blick.news.widgets.widgets.recipe.tags.ui.RecipeTagsViewModel
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderViewModel
import ch.blick.news.widgets.widgets.social.ui.SocialViewModel
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorViewModel
import ch.blick.news.widgets.widgets.sport.competitorsList.ui.SportCompetitorsListViewModel
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesViewModel
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsViewModel
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupViewModel
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchViewModel
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamViewModel
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoViewModel
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesViewModel
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesViewModel
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.model.SportScoreboardModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu.SportScoreboardLayoutMapper
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerViewModel
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreViewModel
import ch.blick.news.widgets.widgets.sport.table.blu.factory.WelriTorStandingViewModelFactory
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorViewModel
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemViewModel
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalViewModel
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalViewModel
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialViewModel
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleViewModel
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel
import ch.blick.news.widgets.widgets.teaser.toiplayer.domain.TeaserToiPlayerViewModelFactory
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoViewModel
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxViewModel
import ch.blick.news.widgets.widgets.timestamps.ui.TimestampsViewModel
import ch.blick.news.widgets.widgets.title.ui.TitleViewModel
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramViewModel
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.model.TopicFmtFollowingOnboardingModel
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui.TopicFmtFollowingOnboardingViewModel
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel
import ch.blick.news.widgets.widgets.topthemen.ui.TopThemenViewModel
import ch.blick.news.widgets.widgets.video.player.blu.mapper.VideoPlayerModelMapper
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import ch.blick.news.widgets.widgets.video.playlistplaceholder.ui.VideoPlaylistPlaceholderViewModel
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleViewModel
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewViewModel
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeViewModel
import ch.blick.news.widgets.widgets.video.zattoo.ui.VideoZattooViewModel
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel

import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

/**
 * These are detekt rule ids that would otherwise flag createViewModelFor, whose single when grows
 * by one branch and one constructor call for every WidgetType value; the suppression covers the
 * whole class.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
class WidgetViewModelFactory {

    /**
     * Each field here is a Koin Lazy. Constructing the factory only creates the delegates, and the
     * container lookup runs on first read. A definition missing from the modules therefore throws
     * inside whichever createViewModel call first reaches a branch that reads it, not when the
     * factory is built. A factory that only ever builds, say, HEAD_LINE never resolves most of
     * these. This provider is read only by the AI_ARTICLE_QUESTIONS branch.
     */
    private val articleCarouselLayoutProvider: ArticleCarouselLayoutProvider by inject(ArticleCarouselLayoutProvider::class.java)
    /**
     * Read only by the SolroRiaViewModel branch, which gets this dedicated factory for its inner
     * parts and is not handed this WidgetViewModelFactory.
     */
    private val solroRiaBiteViewModelFactory: SolroRiaBiteViewModelFactory by inject(SolroRiaBiteViewModelFactory::class.java)
    private val seldaToPlayerViewModelFactory: SeldaToPlayerViewModelFactory by inject(SeldaToPlayerViewModelFactory::class.java)
    /**
     * One CmpAwareWebViewModel.Factory serves the ten web-embed branches: DATA_WRAPPER,
     * EMBEDDED_CONTENT, FORM_HEARKEN, FORM_IO, PODCAST_PODIGEE, POLLS_RIDDLE, SOCIAL, SPOTIFY,
     * TOOL_INFOGRAM and VIDEO_VIMEO. DataWrapperViewModel takes it under the name
     * webViewModelFactory and the rest as cmpAwareWebViewModelFactory.
     */
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory by inject(CmpAwareWebViewModel.Factory::class.java)
    /**
     * Read only by the COMMENTING branch.
     */
    private val commentingLayoutProvider: CommentingLayoutProvider by inject(CommentingLayoutProvider::class.java)
    /**
     * The named qualifier picks the Scheduler registered as "computationScheduler". Without it,
     * Koin would look for an unqualified Scheduler definition, which is a separate binding. Eight
     * branches read this field: SolroRiaViewModel, IMAGE_GALLERY, LINK_CAROUSEL, SOCIAL,
     * SPORT_SCOREBOARD, TEASER_TOI, TEASER_TOI_COMMERCIAL and VIDEO_PLAYER.
     */
    private val computationScheduler: Scheduler by inject(Scheduler::class.java, named("computationScheduler"))
    /**
     * Six branches read this field: CUE_LIVE_DIVIDER, HEAD_LINE_LEAD, SPORT_GAME_START,
     * TEASER_LIST_ITEM, TEASER_TOI and TIMESTAMPS. Each of their constructors takes it under the
     * parameter name dateFormatter.
     */
    private val widgetDateFormatter: WidgetDateFormatter by inject(WidgetDateFormatter::class.java)
    /**
     * Read only by HEAD_LINE_LEAD and TIMESTAMPS, and both of those also receive
     * widgetDateFormatter, so the mapper and the formatter travel as a pair.
     */
    private val dateModelMapper: DateModelMapper by inject(DateModelMapper::class.java)
    /**
     * Three branches read this field: AD_WELCOME, where DorneVexViewModel calls the parameter
     * converter, EMBEDDED_CONTENT, and the GalviLinViewModel branch.
     */
    private val dpPxConverter: DpPxConverter by inject(DpPxConverter::class.java)
    /**
     * Read only by HTML_TABLE.
     */
    private val htmlCellLayoutMapper: HtmlCellLayoutMapper by inject(HtmlCellLayoutMapper::class.java)
    /**
     * Shared by thirteen branches: BRAND_BOX, BULLET_POINTS, all eight teaser types, TEXT_BOX,
     * TOP_LIST and VIDEO_PLAYLIST_TITLE. TeaserToiCommercialViewModel takes it under the name
     * htmlFormatter.
     */
    private val htmlTextFormatter: HtmlTextFormatter by inject(HtmlTextFormatter::class.java)
    /**
     * Read only by IMAGE_GALLERY, which gets it together with computationScheduler.
     */
    private val imageGalleryItemViewModelFactory: ImageGalleryItemViewModelFactory by inject(ImageGalleryItemViewModelFactory::class.java)
    /**
     * Read only by LINK_CAROUSEL, which also gets computationScheduler.
     */
    private val linkCarouselTileViewModelFactory: LinkCarouselTileViewModelFactory by inject(LinkCarouselTileViewModelFactory::class.java)
    /**
     * No branch passes this field directly. It reaches VideoPreviewViewModel only through
     * createVideoPreviewViewModel, so it is resolved the first time a VIDEO_PLAYER model is built.
     */
    private val mediaRepository: MediaRepository by inject(MediaRepository::class.java)
    /**
     * Three branches read this field: FORM_IO, SECTION_HEADER and TEXT_BOX.
     */
    private val resourcesProvider: ResourcesProvider by inject(ResourcesProvider::class.java)
    /**
     * The four live-event factories are split by teaser size. Large goes only to TEASER_TOI,
     * Medium to TEASER_STANDARD_VERTICAL and TEASER_TOI_MIDDLE, Small to TEASER_LIST_ITEM, and
     * XSmall to TEASER_STANDARD_HORIZONTAL. TEASER_STANDARD_VERTICAL_VIDEO, TEASER_TOI_VIDEO and
     * TEASER_TOI_COMMERCIAL receive none.
     */
    private val sportLiveEventLargeViewModelFactory: SportLiveEventLargeViewModelFactory by inject(SportLiveEventLargeViewModelFactory::class.java)
    private val sportLiveEventMediumViewModelFactory: SportLiveEventMediumViewModelFactory by inject(SportLiveEventMediumViewModelFactory::class.java)
    private val sportLiveEventSmallViewModelFactory: SportLiveEventSmallViewModelFactory by inject(SportLiveEventSmallViewModelFactory::class.java)
    private val sportLiveEventXSmallViewModelFactory: SportLiveEventXSmallViewModelFactory by inject(SportLiveEventXSmallViewModelFactory::class.java)
    private val sportMatchCarouselLayoutProvider: SportMatchCarouselLayoutProvider by inject(SportMatchCarouselLayoutProvider::class.java)
    private val sportRecentBelreTroLayoutProvider: SportRecentBelreTroLayoutProvider by inject(SportRecentBelreTroLayoutProvider::class.java)
    /**
     * Read only by SPORT_SCHEDULED_MATCH, whose constructor uses this same parameter name.
     */
    private val sportMatchLayoutProvider: SportMatchLayoutProvider by inject(SportMatchLayoutProvider::class.java)
    /**
     * Read only by SPORT_SCOREBOARD.
     */
    private val sportScoreboardLayoutMapper: SportScoreboardLayoutMapper by inject(SportScoreboardLayoutMapper::class.java)
    /**
     * Read only by SPORT_TABLE, which builds WelriTorViewModel.
     */
    private val welriTorStandingViewModelFactory: WelriTorStandingViewModelFactory by inject(WelriTorStandingViewModelFactory::class.java)
    /**
     * Goes to exactly the five teasers that also get a live-event factory: TEASER_LIST_ITEM,
     * TEASER_STANDARD_HORIZONTAL, TEASER_STANDARD_VERTICAL, TEASER_TOI and TEASER_TOI_MIDDLE.
     */
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider by inject(SportTeaserLabelLayoutProvider::class.java)
    /**
     * Read by TEASER_TOI and by TEASER_TOI_COMMERCIAL, which takes it as playerViewModelFactory.
     */
    private val teaserToiPlayerViewModelFactory: TeaserToiPlayerViewModelFactory by inject(TeaserToiPlayerViewModelFactory::class.java)
    private val timeProvider: TimeProvider by inject(TimeProvider::class.java)
    /**
     * Read only by EMBEDDED_CONTENT and FORM_IO. Each of them also gets userDataRepository, under
     * the parameter name userRepository in the first and userDataRepository in the second.
     */
    private val userInjectionJsCodeProvider: UserInjectionJsCodeProvider by inject(UserInjectionJsCodeProvider::class.java)
    private val userDataRepository: UserData.Repository by inject(UserData.Repository::class.java)
    /**
     * All eight teaser branches receive this field; TeaserToiCommercialViewModel takes it as
     * labelLayoutProvider. It also feeds every VideoPreviewViewModel through
     * createVideoPreviewViewModel.
     */
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider by inject(VideoDurationLabelLayoutProvider::class.java)
    private val videoPlayerModelMapper: VideoPlayerModelMapper by inject(VideoPlayerModelMapper::class.java)
    /**
     * Only SPORT_HEIMSPIEL_LIVE_CENTER and SPORT_HEIMSPIEL_LIVE_TICKER receive it. The other eight
     * SPORT_HEIMSPIEL branches get the configuration and the subject but not this repository.
     */
    private val widgetCmpRepository: WidgetCmpRepository by inject(WidgetCmpRepository::class.java)
    /**
     * The most widely shared collaborator. Three constructors take it as configuration:
     * DataWrapperViewModel, SportGameStartViewModel and SportHeimspielLiveCenterViewModel. All the
     * others call it widgetConfiguration.
     */
    private val widgetConfiguration: WidgetConfiguration by inject(WidgetConfiguration::class.java)

    /**
     * The factory's only public method. WidgetType.findByModel picks the branch, and
     * createViewModelFor builds the view model. Every cast below relies on the type returned for a
     * model matching that model's class. If they disagree, the call throws ClassCastException and
     * returns nothing. The subject is passed through unchanged. Its in-projection accepts a
     * Subject of WidgetEvent or of any supertype, and lets view models send WidgetEvent values
     * into it.
     */
    fun createViewModel(model: WidgetModel, widgetEventSubject: Subject<in WidgetEvent>): WidgetViewModel =
        createViewModelFor(model = model, widgetEventSubject = widgetEventSubject, widgetType = WidgetType.findByModel(model))

    /**
     * Builds a fresh VideoPreviewViewModel on every call from the shared mediaRepository and the
     * given label provider. The parameter shadows the field of the same name, so the body uses
     * whatever the caller passes. The only caller, the VIDEO_PLAYER branch, passes that field.
     */
    private fun createVideoPreviewViewModel(
        videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider
    ) = VideoPreviewViewModel(mediaRepository = mediaRepository, videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider)

    /**
     * The when has no else branch, so as an expression it compiles only while every WidgetType
     * value has a branch. Adding a value to WidgetType breaks the build here until a matching
     * branch is written. The order of the branches has no effect because each constant appears
     * once. Each cast with as is checked only at run time. A null model cannot arrive, because the
     * parameter is non-null.
     */
    private fun createViewModelFor(model: WidgetModel, widgetEventSubject: Subject<in WidgetEvent>, widgetType: WidgetType): WidgetViewModel =
        when (widgetType) {
            // This is the smallest branch shape, with only the cast model and the caller's subject
            // and no shared collaborators. AI_ARTICLE_SUMMARY, AUTHORS, AUTHOR_HEAD_LINE and many
            // others below follow the same shape.
            WidgetType.AD_BRAND_STUDIO -> AdBrandStudioViewModel(
                model = model as AdBrandStudioModel,
                widgetEventSubject = widgetEventSubject
            )

            // The cast target, DorneVexModel, sits in an ads package rather than in domain.entity,
            // so findByModel has to map that class to AD_WELCOME for this cast to hold.
            WidgetType.AD_WELCOME -> DorneVexViewModel(
                converter = dpPxConverter,
                model = model as DorneVexModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.AI_ARTICLE_QUESTIONS -> AiArticleQuestionsViewModel(
                articleCarouselLayoutProvider = articleCarouselLayoutProvider,
                model = model as AiArticleQuestionsModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.AI_ARTICLE_SUMMARY -> AiArticleSummaryViewModel(
                model = model as AiArticleSummaryModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.AUTHORS -> AuthorsViewModel(
                model = model as AuthorsModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.AUTHOR_HEAD_LINE -> AuthorHeadLineViewModel(
                model = model as AuthorHeadLineModel,
                widgetEventSubject = widgetEventSubject
            )

            // This view model gets its own bite factory and the computation scheduler instead of
            // this factory. Its inner parts are therefore built outside createViewModel and do not
            // go through this when.
            WidgetType.BLICK_BITES -> SolroRiaViewModel(
                solroRiaBiteViewModelFactory = solroRiaBiteViewModelFactory,
                computationScheduler = computationScheduler,
                model = model as SolroRiaModel,
                widgetEventSubject = widgetEventSubject
            )

            // BRAND_BOX and BULLET_POINTS both get htmlTextFormatter, but only BRAND_BOX also
            // receives the subject.
            WidgetType.BRAND_BOX -> BrandBoxViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as BrandBoxModel,
                widgetEventSubject = widgetEventSubject
            )

            // This branch gets no widgetEventSubject. The same is true of FENTENO_HEADER, the
            // CUE_LIVE divider, empty, end and top branches, HEAD_LINE, HEAD_LINE_LEAD,
            // LISTICLE_TITLE, PIANO_CONTAINER, QUOTE, the recipe ingredients, step name, steps
            // title and tags branches, RINGIER_AD, RINGIER_AD_TEADS, SPORT_COMPETITORS_LIST,
            // SPORT_GAME_START, SPORT_REFEREE_INFO, the recent-match-outcome branches,
            // SPORT_STADIUM_INFO_LIVESCORE, TIMESTAMPS, TITLE and VIDEO_PLAYLIST_PLACEHOLDER. None
            // of these view models receives the caller's subject from this factory.
            WidgetType.BULLET_POINTS -> BulletPointsViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as BulletPointsModel
            )

            // BundleHeaderModel comes from the bundleHeader widget package, not domain.entity. The
            // cast holds only while findByModel returns BUNDLE_HEADER for instances of exactly
            // that class.
            WidgetType.BUNDLE_HEADER -> BundleHeaderViewModel(
                model = model as BundleHeaderModel,
                widgetEventSubject = widgetEventSubject
            )

            // Passing this gives the carousel access to createViewModel, the factory's only public
            // method, for its items. Anything built that way shares this instance's resolved
            // collaborators. This is one of four branches that hand the factory out; the others
            // are FEATURED_VIDEOS, MORE_ABOUT and VIDEO_CAROUSEL.
            WidgetType.CAROUSEL -> CarouselViewModel(
                model = model as CarouselModel,
                widgetEventSubject = widgetEventSubject,
                widgetViewModelFactory = this
            )

            WidgetType.FENTENO_HEADER -> FentenoHeaderViewModel(
                model = model as FentenoHeaderModel
            )

            WidgetType.COMMENTING -> CommentingViewModel(
                commentingLayoutProvider = commentingLayoutProvider,
                model = model as CommentingModel,
                widgetEventSubject = widgetEventSubject
            )

            // Of the five RalraFen branches, this is the only one with a collaborator, the date
            // formatter.
            WidgetType.CUE_LIVE_DIVIDER -> RalraFenDividerViewModel(
                dateFormatter = widgetDateFormatter,
                model = model as RalraFenDividerModel
            )

            WidgetType.CUE_LIVE_EMPTY -> RalraFenEmptyViewModel(
                model = model as RalraFenEmptyModel
            )

            WidgetType.CUE_LIVE_END -> RalraFenEndViewModel(
                model = model as RalraFenEndModel
            )

            // The only one of the five RalraFen branches that is handed the caller's subject.
            WidgetType.CUE_LIVE_LOAD_MORE -> RalraFenLoadMoreViewModel(
                model = model as RalraFenLoadMoreModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.CUE_LIVE_TOP -> RalraFenTopViewModel(
                model = model as RalraFenTopModel
            )

            // The parameter names differ from those of the other web-embed branches:
            // webViewModelFactory, configuration and eventSubject. Because the arguments are
            // named, renaming a constructor parameter causes a compile error here rather than a
            // silent swap of arguments.
            WidgetType.DATA_WRAPPER -> DataWrapperViewModel(
                webViewModelFactory = cmpAwareWebViewModelFactory,
                model = model as DataWrapperModel,
                configuration = widgetConfiguration,
                eventSubject = widgetEventSubject
            )

            // With six arguments, this is one of the larger web-embed constructors. It pairs the
            // web factory with dpPxConverter, the JS injection provider and the user repository.
            // FORM_IO takes the same user-related pair plus resourcesProvider and configuration.
            WidgetType.EMBEDDED_CONTENT -> EmbeddedContentViewModel(
                cmpAwareWebViewModelFactory = cmpAwareWebViewModelFactory,
                dpPxConverter = dpPxConverter,
                model = model as EmbeddedContentModel,
                userInjectionJsCodeProvider = userInjectionJsCodeProvider,
                userRepository = userDataRepository,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.EXPANDABLE_TEXT -> ExpandableTextViewModel(
                model = model as ExpandableTextModel,
                widgetEventSubject = widgetEventSubject
            )

            // The second of the four branches that receive this factory. The type FEATURED_VIDEOS
            // maps to ElreVanViewModel, so the type name and the class name do not match.
            WidgetType.FEATURED_VIDEOS -> ElreVanViewModel(
                model = model as ElreVanModel,
                widgetEventSubject = widgetEventSubject,
                widgetViewModelFactory = this
            )

            // Has the same four-argument shape as PODCAST_PODIGEE, POLLS_RIDDLE, TOOL_INFOGRAM and
            // VIDEO_VIMEO: web factory, model, configuration and subject.
            WidgetType.FORM_HEARKEN -> FormHearkenViewModel(
                cmpAwareWebViewModelFactory = cmpAwareWebViewModelFactory,
                model = model as FormHearkenModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            // Seven arguments. Among the web embeds, only this branch also receives
            // resourcesProvider, and here the user repository parameter is named
            // userDataRepository.
            WidgetType.FORM_IO -> MelsaToViewModel(
                cmpAwareWebViewModelFactory = cmpAwareWebViewModelFactory,
                model = model as MelsaToModel,
                resourcesProvider = resourcesProvider,
                userInjectionJsCodeProvider = userInjectionJsCodeProvider,
                userDataRepository = userDataRepository,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.HEAD_LINE -> HeadLineViewModel(
                model = model as HeadLineModel
            )

            // Gets the date formatter, the date model mapper and the configuration, but no
            // subject. TIMESTAMPS receives the same date pair without the configuration.
            WidgetType.HEAD_LINE_LEAD -> HeadLineLeadViewModel(
                dateFormatter = widgetDateFormatter,
                dateModelMapper = dateModelMapper,
                model = model as HeadLineLeadModel,
                widgetConfiguration = widgetConfiguration
            )

            // Unlike HEAD_LINE_LEAD, the hero variant gets only the model and the subject and no
            // date or configuration collaborators.
            WidgetType.HEAD_LINE_LEAD_HERO -> HeadLineLeadHeroViewModel(
                model = model as HeadLineLeadHeroModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.HERO_MODULE_BUTTON_CTA -> HeroModuleButtonCtaViewModel(
                model = model as HeroModuleButtonCtaModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.HTML_TABLE -> HtmlTableViewModel(
                htmlCellLayoutMapper = htmlCellLayoutMapper,
                model = model as HtmlTableModel,
                widgetEventSubject = widgetEventSubject
            )

            // No htmlTextFormatter is passed here, although BRAND_BOX, TEXT_BOX and TOP_LIST
            // receive one; this branch gets only the model and the subject.
            WidgetType.HTML_TEXT_BODY -> HtmlTextBodyViewModel(
                model = model as HtmlTextBodyModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.IMAGE_SINGLE -> ImageSingleViewModel(
                model = model as ImageSingleModel,
                widgetEventSubject = widgetEventSubject
            )

            // The gallery's item view models come from imageGalleryItemViewModelFactory, not from
            // this factory. The computation scheduler is passed alongside it.
            WidgetType.IMAGE_GALLERY -> ImageGalleryViewModel(
                computationScheduler = computationScheduler,
                imageGalleryItemViewModelFactory = imageGalleryItemViewModelFactory,
                model = model as ImageGalleryModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.LEAD_IMAGE -> LeadImageViewModel(
                model = model as LeadImageModel,
                widgetEventSubject = widgetEventSubject
            )

            // Same pattern as IMAGE_GALLERY: a dedicated tile factory plus the computation
            // scheduler, and no reference to this factory.
            WidgetType.LINK_CAROUSEL -> LinkCarouselViewModel(
                computationScheduler = computationScheduler,
                linkCarouselTileViewModelFactory = linkCarouselTileViewModelFactory,
                model = model as LinkCarouselModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.LISTICLE_TITLE -> ListicleTitleViewModel(
                model = model as ListicleTitleModel
            )

            // The third branch that receives this factory, so its nested items can go through
            // createViewModel.
            WidgetType.MORE_ABOUT -> MoreAboutViewModel(
                model = model as MoreAboutModel,
                widgetEventSubject = widgetEventSubject,
                widgetViewModelFactory = this
            )

            WidgetType.PIANO_CONTAINER -> PianoContainerViewModel(
                model = model as PianoContainerModel
            )

            WidgetType.PIANO_INLINE -> PianoInlineViewModel(
                model = model as PianoInlineModel,
                widgetEventSubject = widgetEventSubject
            )

            // One of the four-argument web-embed branches that share the
            // CmpAwareWebViewModel.Factory and the configuration.
            WidgetType.PODCAST_PODIGEE -> PodcastPodigeeViewModel(
                cmpAwareWebViewModelFactory = cmpAwareWebViewModelFactory,
                model = model as PodcastPodigeeModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            // This is the only branch that passes the model under a name other than model; the
            // constructor calls it riddleModel.
            WidgetType.POLLS_RIDDLE -> PollsRiddleViewModel(
                cmpAwareWebViewModelFactory = cmpAwareWebViewModelFactory,
                riddleModel = model as PollsRiddleModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            // Receives the subject, while the FENTENO_HEADER branch receives only its model.
            WidgetType.FENTENO_CONTAINER -> FentenoContainerViewModel(
                model = model as FentenoContainerModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.QUOTE -> QuoteViewModel(
                model = model as QuoteModel
            )

            // The trailing comma after the single argument is valid Kotlin and does not change the
            // call.
            WidgetType.RECIPE_INGREDIENTS -> RecipeIngredientsViewModel(
                model = model as RecipeIngredientsModel,
            )

            // The only one of the five recipe branches that is handed the subject.
            WidgetType.RECIPE_SOURCE -> RecipeSourceViewModel(
                model = model as RecipeSourceModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.RECIPE_STEP_NAME -> RecipeStepNameViewModel(
                model = model as RecipeStepNameModel
            )

            WidgetType.RECIPE_STEPS_TITLE -> RecipeStepsTitleViewModel(
                model = model as RecipeStepsTitleModel
            )

            WidgetType.RECIPE_TAGS -> RecipeTagsViewModel(
                model = model as RecipeTagsModel
            )

            // Gets dpPxConverter, whereas the GalviLinTeads branch below gets widgetConfiguration
            // instead.
            WidgetType.RINGIER_AD -> GalviLinViewModel(
                dpPxConverter = dpPxConverter,
                model = model as GalviLinModel
            )

            WidgetType.RINGIER_AD_TEADS -> GalviLinTeadsViewModel(
                model = model as GalviLinTeadsModel,
                widgetConfiguration = widgetConfiguration
            )

            // Along with TEXT_BOX and FORM_IO, one of three branches that receive
            // resourcesProvider.
            WidgetType.SECTION_HEADER -> SectionHeaderViewModel(
                model = model as SectionHeaderModel,
                resourcesProvider = resourcesProvider,
                widgetEventSubject = widgetEventSubject
            )

            // The only web-embed branch that also receives computationScheduler, with five
            // arguments in total.
            WidgetType.SOCIAL -> SocialViewModel(
                cmpAwareWebViewModelFactory = cmpAwareWebViewModelFactory,
                computationScheduler = computationScheduler,
                model = model as SocialModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_BANNER -> SportBannerViewModel(
                model = model as SportBannerModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_COMPETITOR -> SportCompetitorViewModel(
                model = model as SportCompetitorModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_COMPETITORS_LIST -> SportCompetitorsListViewModel(
                model = model as SportCompetitorsListModel
            )

            // Names the subject eventSubject and the carousel provider layoutProvider.
            // SPORT_RELATED_MATCHES uses layoutProvider too but keeps widgetEventSubject.
            WidgetType.SPORT_ENTITY_RELATED_MATCHES -> SportEntityRelatedMatchesViewModel(
                model = model as SportEntityRelatedMatchesModel,
                layoutProvider = sportMatchCarouselLayoutProvider,
                eventSubject = widgetEventSubject
            )

            WidgetType.SPORT_ENTITY_SCHEDULE -> SportEntityScheduleViewModel(
                model = model as SportEntityScheduleModel,
                widgetEventSubject = widgetEventSubject
            )

            // Configuration and date formatter only. The configuration is passed under the
            // parameter name configuration.
            WidgetType.SPORT_GAME_START -> SportGameStartViewModel(
                configuration = widgetConfiguration,
                dateFormatter = widgetDateFormatter,
                model = model as SportGameStartModel
            )

            // All ten SPORT_HEIMSPIEL branches receive the model, the configuration and the
            // subject. Only LIVE_CENTER and LIVE_TICKER add widgetCmpRepository.
            WidgetType.SPORT_HEIMSPIEL_LINEUPS -> SportHeimspielLineupsViewModel(
                model = model as SportHeimspielLineupsModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            // The first branch given widgetCmpRepository. Here the configuration parameter is
            // called configuration, while the other heimspiel constructors call it
            // widgetConfiguration.
            WidgetType.SPORT_HEIMSPIEL_LIVE_CENTER -> SportHeimspielLiveCenterViewModel(
                configuration = widgetConfiguration,
                model = model as SportHeimspielLiveCenterModel,
                widgetCmpRepository = widgetCmpRepository,
                widgetEventSubject = widgetEventSubject
            )

            // The LIVE_TICKER type maps to the SolvoLin model and view model classes. It is the
            // second of the only two consumers of widgetCmpRepository.
            WidgetType.SPORT_HEIMSPIEL_LIVE_TICKER -> SportHeimspielSolvoLinViewModel(
                model = model as SportHeimspielSolvoLinModel,
                widgetCmpRepository = widgetCmpRepository,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_HEIMSPIEL_RANKING -> SportHeimspielRankingViewModel(
                model = model as SportHeimspielRankingModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_HEIMSPIEL_RESULT -> SportHeimspielResultViewModel(
                model = model as SportHeimspielResultModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_HEIMSPIEL_SCHEDULE -> SportHeimspielScheduleViewModel(
                model = model as SportHeimspielScheduleModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_HEIMSPIEL_STARTING_LINEUP -> SportHeimspielStartingLineupViewModel(
                model = model as SportHeimspielStartingLineupModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_HEIMSPIEL_STARTING_LIST -> SportHeimspielStartingListViewModel(
                model = model as SportHeimspielStartingListModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_HEIMSPIEL_STATISTICS -> SportHeimspielStatisticsViewModel(
                model = model as SportHeimspielStatisticsModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_HEIMSPIEL_WORLD_CUP -> SportHeimspielWorldCupViewModel(
                model = model as SportHeimspielWorldCupModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_REFEREE_INFO -> SportRefereeInfoViewModel(
                model = model as SportRefereeInfoModel
            )

            WidgetType.SPORT_RELATED_ENTITIES -> SportRelatedEntitiesViewModel(
                model = model as SportRelatedEntitiesModel,
                widgetEventSubject = widgetEventSubject
            )

            // Both recent-match-outcome branches share one cached
            // sportRecentBelreTroLayoutProvider. In the same way, SPORT_RELATED_MATCHES and
            // SPORT_ENTITY_RELATED_MATCHES share sportMatchCarouselLayoutProvider.
            WidgetType.SPORT_RECENT_MATCH_OUTCOMES_MATCH -> SportRecentBelreTroMatchViewModel(
                model = model as SportRecentBelreTroMatchModel,
                layoutProvider = sportRecentBelreTroLayoutProvider
            )

            WidgetType.SPORT_RECENT_MATCH_OUTCOMES_TEAM -> SportRecentBelreTroTeamViewModel(
                model = model as SportRecentBelreTroTeamModel,
                layoutProvider = sportRecentBelreTroLayoutProvider
            )

            WidgetType.SPORT_RELATED_MATCHES -> SportRelatedMatchesViewModel(
                model = model as SportRelatedMatchesModel,
                layoutProvider = sportMatchCarouselLayoutProvider,
                widgetEventSubject = widgetEventSubject
            )

            // The sole consumer of sportMatchLayoutProvider, which is distinct from the carousel
            // provider used by the two related-matches branches.
            WidgetType.SPORT_SCHEDULED_MATCH -> SportScheduledMatchViewModel(
                model = model as SportScheduledMatchModel,
                sportMatchLayoutProvider = sportMatchLayoutProvider,
                widgetEventSubject = widgetEventSubject
            )

            // SportScoreboardModel comes from the scoreboard widget's own model package. This
            // branch combines the computation scheduler with the scoreboard layout mapper.
            WidgetType.SPORT_SCOREBOARD -> SportScoreboardViewModel(
                computationScheduler = computationScheduler,
                model = model as SportScoreboardModel,
                sportScoreboardLayoutMapper = sportScoreboardLayoutMapper,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPORT_STADIUM_INFO_LIVESCORE -> SportStadiumInfoLivescoreViewModel(
                model = model as SportStadiumInfoLivescoreModel,
            )

            // The standing rows are built by welriTorStandingViewModelFactory, not by this
            // factory.
            WidgetType.SPORT_TABLE -> WelriTorViewModel(
                model = model as WelriTorModel,
                welriTorStandingViewModelFactory = welriTorStandingViewModelFactory,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.SPOTIFY -> SpotifyViewModel(
                cmpAwareWebViewModelFactory = cmpAwareWebViewModelFactory,
                model = model as SpotifyModel,
                widgetEventSubject = widgetEventSubject
            )

            // Pairs the Small live-event factory with the date formatter. The only other teaser
            // that gets the date formatter is TEASER_TOI.
            WidgetType.TEASER_LIST_ITEM -> TeaserListItemViewModel(
                dateFormatter = widgetDateFormatter,
                htmlTextFormatter = htmlTextFormatter,
                model = model as TeaserListItemModel,
                sportLiveEventSmallViewModelFactory = sportLiveEventSmallViewModelFactory,
                sportTeaserLabelLayoutProvider = sportTeaserLabelLayoutProvider,
                videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider,
                widgetEventSubject = widgetEventSubject
            )

            // Gets the XSmall live-event factory. Otherwise it has the same six-argument shape as
            // TEASER_STANDARD_VERTICAL and TEASER_TOI_MIDDLE.
            WidgetType.TEASER_STANDARD_HORIZONTAL -> TeaserStandardHorizontalViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as TeaserStandardHorizontalModel,
                sportLiveEventXSmallViewModelFactory = sportLiveEventXSmallViewModelFactory,
                sportTeaserLabelLayoutProvider = sportTeaserLabelLayoutProvider,
                videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider,
                widgetEventSubject = widgetEventSubject
            )

            // Gets the Medium live-event factory, the same one TEASER_TOI_MIDDLE receives.
            WidgetType.TEASER_STANDARD_VERTICAL -> TeaserStandardVerticalViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as TeaserStandardVerticalModel,
                sportLiveEventMediumViewModelFactory = sportLiveEventMediumViewModelFactory,
                sportTeaserLabelLayoutProvider = sportTeaserLabelLayoutProvider,
                videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider,
                widgetEventSubject = widgetEventSubject
            )

            // No live-event factory and no sport label provider, only the HTML formatter, the
            // duration label provider and the subject. TEASER_TOI_VIDEO has the same shape.
            WidgetType.TEASER_STANDARD_VERTICAL_VIDEO -> TeaserStandardVerticalVideoViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as TeaserStandardVerticalVideoModel,
                videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider,
                widgetEventSubject = widgetEventSubject
            )

            // The widest constructor in this when, with nine arguments. It is the only one that
            // receives the Large live-event factory, and it pairs the TOI player factory with the
            // computation scheduler.
            WidgetType.TEASER_TOI -> TeaserToiViewModel(
                computationScheduler = computationScheduler,
                dateFormatter = widgetDateFormatter,
                htmlTextFormatter = htmlTextFormatter,
                model = model as TeaserToiModel,
                sportLiveEventLargeViewModelFactory = sportLiveEventLargeViewModelFactory,
                sportTeaserLabelLayoutProvider = sportTeaserLabelLayoutProvider,
                teaserToiPlayerViewModelFactory = teaserToiPlayerViewModelFactory,
                videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider,
                widgetEventSubject = widgetEventSubject
            )

            // Four arguments use names that differ from the other teasers: htmlFormatter,
            // playerViewModelFactory, labelLayoutProvider and widgetEvents. labelLayoutProvider
            // receives videoDurationLabelLayoutProvider, not sportTeaserLabelLayoutProvider. No
            // live-event factory and no date formatter are passed.
            WidgetType.TEASER_TOI_COMMERCIAL -> TeaserToiCommercialViewModel(
                computationScheduler = computationScheduler,
                htmlFormatter = htmlTextFormatter,
                model = model as TeaserToiCommercialModel,
                playerViewModelFactory = teaserToiPlayerViewModelFactory,
                labelLayoutProvider = videoDurationLabelLayoutProvider,
                widgetEvents = widgetEventSubject
            )

            // Same collaborators as TEASER_STANDARD_VERTICAL, including the Medium live-event
            // factory.
            WidgetType.TEASER_TOI_MIDDLE -> TeaserToiMiddleViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as TeaserToiMiddleModel,
                sportLiveEventMediumViewModelFactory = sportLiveEventMediumViewModelFactory,
                sportTeaserLabelLayoutProvider = sportTeaserLabelLayoutProvider,
                videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider,
                widgetEventSubject = widgetEventSubject
            )

            // Same four-argument shape as TEASER_STANDARD_VERTICAL_VIDEO.
            WidgetType.TEASER_TOI_VIDEO -> TeaserToiVideoViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as TeaserToiVideoModel,
                videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider,
                widgetEventSubject = widgetEventSubject
            )

            // Combines htmlTextFormatter with resourcesProvider. Among the branches that receive
            // the subject, this is the only other pairing of these two besides the collaborators
            // of FORM_IO.
            WidgetType.TEXT_BOX -> TextBoxViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as TextBoxModel,
                resourcesProvider = resourcesProvider,
                widgetEventSubject = widgetEventSubject
            )

            // Gets the same date formatter and mapper pair as HEAD_LINE_LEAD, but without
            // configuration or subject.
            WidgetType.TIMESTAMPS -> TimestampsViewModel(
                dateFormatter = widgetDateFormatter,
                dateModelMapper = dateModelMapper,
                model = model as TimestampsModel
            )

            WidgetType.TITLE -> TitleViewModel(
                model = model as TitleModel
            )

            // Same four-argument web-embed shape as FORM_HEARKEN and VIDEO_VIMEO.
            WidgetType.TOOL_INFOGRAM -> ToolInfogramViewModel(
                cmpAwareWebViewModelFactory = cmpAwareWebViewModelFactory,
                model = model as ToolInfogramModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.TOP_LIST -> TopListViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as TopListModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.TOP_THEMEN -> TopThemenViewModel(
                model = model as TopThemenModel,
                widgetEventSubject = widgetEventSubject
            )

            // TopicFmtFollowingOnboardingModel comes from the widget's own model package, while
            // TopicFmtOverviewModel below comes from domain.entity.
            WidgetType.TOPIC_FMT_FOLLOWING_ONBOARDING -> TopicFmtFollowingOnboardingViewModel(
                model = model as TopicFmtFollowingOnboardingModel,
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.TOPIC_FMT_OVERVIEW -> TopicFmtOverviewViewModel(
                model = model as TopicFmtOverviewModel,
                widgetEventSubject = widgetEventSubject
            )

            // The fourth and last branch that hands out this factory.
            WidgetType.VIDEO_CAROUSEL -> VideoCarouselViewModel(
                model = model as VideoCarouselModel,
                widgetEventSubject = widgetEventSubject,
                widgetViewModelFactory = this
            )

            // The preview view model is created here for each player rather than injected, so two
            // VIDEO_PLAYER models on one page get two separate previews. This is also the only
            // branch that receives timeProvider, videoPlayerModelMapper and
            // seldaToPlayerViewModelFactory.
            WidgetType.VIDEO_PLAYER -> VideoPlayerViewModel(
                model = model as VideoPlayerModel,
                seldaToPlayerViewModelFactory = seldaToPlayerViewModelFactory,
                computationScheduler = computationScheduler,
                timeProvider = timeProvider,
                videoPlayerModelMapper = videoPlayerModelMapper,
                videoPreviewViewModel = createVideoPreviewViewModel(
                    videoDurationLabelLayoutProvider = videoDurationLabelLayoutProvider
                ),
                widgetEventSubject = widgetEventSubject
            )

            WidgetType.VIDEO_PLAYLIST_PLACEHOLDER -> VideoPlaylistPlaceholderViewModel(
                model = model as VideoPlaylistPlaceholderModel
            )

            // Gets the HTML formatter and the subject. VIDEO_PLAYLIST_PLACEHOLDER above receives
            // only its model.
            WidgetType.VIDEO_PLAYLIST_TITLE -> VideoPlaylistTitleViewModel(
                htmlTextFormatter = htmlTextFormatter,
                model = model as VideoPlaylistTitleModel,
                widgetEventSubject = widgetEventSubject
            )

            // The only video-embed branch that receives the web view model factory and the
            // configuration.
            WidgetType.VIDEO_VIMEO -> VideoVimeoViewModel(
                cmpAwareWebViewModelFactory = cmpAwareWebViewModelFactory,
                model = model as VideoVimeoModel,
                widgetConfiguration = widgetConfiguration,
                widgetEventSubject = widgetEventSubject
            )

            // Unlike VIDEO_VIMEO, this branch gets no web factory or configuration, only the model
            // and the subject.
            WidgetType.VIDEO_YOUTUBE -> VideoYoutubeViewModel(
                model = model as VideoYoutubeModel,
                widgetEventSubject = widgetEventSubject
            )

            // The final branch, with the same two-argument shape as VIDEO_YOUTUBE.
            WidgetType.VIDEO_ZATTOO -> VideoZattooViewModel(
                model = model as VideoZattooModel,
                widgetEventSubject = widgetEventSubject
            )
        }
}
