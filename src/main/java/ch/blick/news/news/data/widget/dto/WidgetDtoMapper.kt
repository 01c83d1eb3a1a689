package ch.blick.news.news.data.widget.dto

import ch.blick.news.base.preference.Preference
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.news.data.blu.checker.SupportedTabModelChecker
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.data.widget.dto.articleLead.ArticleLeadDto
import ch.blick.news.news.data.widget.dto.articleLead.mapper.ArticleLeadDtoMapper
import ch.blick.news.news.data.widget.dto.chunk.ChunkDto
import ch.blick.news.news.data.widget.dto.chunk.mapper.ChunkDtoMapper
import ch.blick.news.news.data.widget.dto.heromodule.HeroModuleDto
import ch.blick.news.news.data.widget.dto.heromodule.mapper.HeroModuleDtoMapper
import ch.blick.news.news.data.widget.dto.recipe.RecipeCardIngredientsDto
import ch.blick.news.news.data.widget.dto.recipe.RecipeCardStepsDto
import ch.blick.news.news.data.widget.dto.recipe.mapper.RecipeCardIngredientsDtoMapper
import ch.blick.news.news.data.widget.dto.recipe.mapper.RecipeCardStepsDtoMapper
import ch.blick.news.news.data.widget.dto.sectional.SectionalDto
import ch.blick.news.news.data.widget.dto.sectional.mapper.SectionalDtoMapper
import ch.blick.news.news.data.widget.dto.sport.SportScoreboardDto
import ch.blick.news.news.data.widget.dto.sport.mapper.SportScoreboardDtoMapper
import ch.blick.news.news.data.widget.dto.tabs.TabsDto
import ch.blick.news.news.data.widget.dto.tabs.mapper.TabsDtoMapper
import ch.blick.news.news.data.widget.dto.tripletmodule.TripletModuleDto
import ch.blick.news.news.data.widget.dto.tripletmodule.mapper.TripletModuleDtoMapper
import ch.blick.news.news.data.widget.dto.ultramodule.UltraModuleDto
import ch.blick.news.news.data.widget.dto.ultramodule.mapper.UltraModuleDtoMapper
import ch.blick.news.news.data.widget.mapper.TabTypeMapper
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.widgets.data.dto.BulletPointsDto
import ch.blick.news.widgets.data.dto.CarouselDto
import ch.blick.news.widgets.data.dto.CommentingSectionDto
import ch.blick.news.widgets.data.dto.DataWrapperDto
import ch.blick.news.widgets.data.dto.ElreVanDto
import ch.blick.news.widgets.data.dto.EmbeddedContentDto
import ch.blick.news.widgets.data.dto.ExpandableTextDto
import ch.blick.news.widgets.data.dto.FormHearkenDto
import ch.blick.news.widgets.data.dto.HeadLineDto
import ch.blick.news.widgets.data.dto.HeadLineLeadDto
import ch.blick.news.widgets.data.dto.ImageGalleryDto
import ch.blick.news.widgets.data.dto.ImageSingleDto
import ch.blick.news.widgets.data.dto.LeadImageDto
import ch.blick.news.widgets.data.dto.LinkCarouselDto
import ch.blick.news.widgets.data.dto.ListicleTitleDto
import ch.blick.news.widgets.data.dto.MelsaToDto
import ch.blick.news.widgets.data.dto.MoreAboutDto
import ch.blick.news.widgets.data.dto.PaywallInlineDto
import ch.blick.news.widgets.data.dto.PianoContainerDto
import ch.blick.news.widgets.data.dto.PianoInlineDto
import ch.blick.news.widgets.data.dto.PodcastPodigeeDto
import ch.blick.news.widgets.data.dto.PollsRiddleDto
import ch.blick.news.widgets.data.dto.QuoteDto
import ch.blick.news.widgets.data.dto.RalraFenDto
import ch.blick.news.widgets.data.dto.RecommendationsDto
import ch.blick.news.widgets.data.dto.RelatedItemsDto
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.SectionPaginatedContentDto
import ch.blick.news.widgets.data.dto.SocialDto
import ch.blick.news.widgets.data.dto.SolroRiaDto
import ch.blick.news.widgets.data.dto.TextBodyDto
import ch.blick.news.widgets.data.dto.TextBoxDto
import ch.blick.news.widgets.data.dto.TimestampDto
import ch.blick.news.widgets.data.dto.TitleDto
import ch.blick.news.widgets.data.dto.ToolInfogramDto
import ch.blick.news.widgets.data.dto.TopListDto
import ch.blick.news.widgets.data.dto.TopThemenDto
import ch.blick.news.widgets.data.dto.TopicFmtOverviewDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.dto.ad.AdTeadsDto
import ch.blick.news.widgets.data.dto.ai.AiArticleQuestionsDto
import ch.blick.news.widgets.data.dto.ai.AiArticleSummaryDto
import ch.blick.news.widgets.data.dto.author.AuthorHeadLineDto
import ch.blick.news.widgets.data.dto.author.AuthorsDto
import ch.blick.news.widgets.data.dto.recipe.RecipeIngredientsDto
import ch.blick.news.widgets.data.dto.recipe.RecipeSourceDto
import ch.blick.news.widgets.data.dto.recipe.RecipeTagsDto
import ch.blick.news.widgets.data.dto.sport.SportBannerDto
import ch.blick.news.widgets.data.dto.sport.SportCompetitorsListDto
import ch.blick.news.widgets.data.dto.sport.SportEntityRelatedMatchesDto
import ch.blick.news.widgets.data.dto.sport.SportEntityScheduleDto
import ch.blick.news.widgets.data.dto.sport.SportGameStartDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielLineupsDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielLiveCenterDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielRankingDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielResultDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielScheduleDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielSolvoLinDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielStartingLineupDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielStartingListDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielStatisticsDto
import ch.blick.news.widgets.data.dto.sport.SportHeimspielWorldCupDto
import ch.blick.news.widgets.data.dto.sport.SportRecentBelreTroDto
import ch.blick.news.widgets.data.dto.sport.SportRefereeInfoDto
import ch.blick.news.widgets.data.dto.sport.SportRelatedEntitiesDto
import ch.blick.news.widgets.data.dto.sport.SportRelatedMatchesDto
import ch.blick.news.widgets.data.dto.sport.SportStadiumInfoDto
import ch.blick.news.widgets.data.dto.sport.WelriTorDto
import ch.blick.news.widgets.data.dto.teaser.TeaserListItemDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalVideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiCommercialDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiMiddleDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiVideoDto
import ch.blick.news.widgets.data.dto.video.VideoCarouselDto
import ch.blick.news.widgets.data.dto.video.VideoPlayerDto
import ch.blick.news.widgets.data.dto.video.VideoPlaylistDto
import ch.blick.news.widgets.data.dto.video.VideoVimeoDto
import ch.blick.news.widgets.data.dto.video.VideoYoutubeDto
import ch.blick.news.widgets.data.dto.video.VideoZattooDto
import ch.blick.news.widgets.data.mapper.BulletPointsDtoMapper
import ch.blick.news.widgets.data.mapper.CarouselDtoMapper
import ch.blick.news.widgets.data.mapper.CommentingSectionDtoMapper
import ch.blick.news.widgets.data.mapper.DataWrapperDtoMapper
import ch.blick.news.widgets.data.mapper.ElreVanDtoMapper
import ch.blick.news.widgets.data.mapper.EmbeddedContentDtoMapper
import ch.blick.news.widgets.data.mapper.ExpandableTextDtoMapper
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.FormHearkenDtoMapper
import ch.blick.news.widgets.data.mapper.HeadLineDtoMapper
import ch.blick.news.widgets.data.mapper.HeadLineLeadDtoMapper
import ch.blick.news.widgets.data.mapper.ImageGalleryDtoMapper
import ch.blick.news.widgets.data.mapper.ImageSingleDtoMapper
import ch.blick.news.widgets.data.mapper.LeadImageDtoMapper
import ch.blick.news.widgets.data.mapper.LinkCarouselDtoMapper
import ch.blick.news.widgets.data.mapper.ListicleTitleDtoMapper
import ch.blick.news.widgets.data.mapper.MelsaToDtoMapper
import ch.blick.news.widgets.data.mapper.MoreAboutDtoMapper
import ch.blick.news.widgets.data.mapper.PaywallInlineDtoMapper
import ch.blick.news.widgets.data.mapper.PianoContainerDtoMapper
import ch.blick.news.widgets.data.mapper.PianoInlineDtoMapper
import ch.blick.news.widgets.data.mapper.PodcastPodigeeDtoMapper
import ch.blick.news.widgets.data.mapper.PollsRiddleDtoMapper
import ch.blick.news.widgets.data.mapper.QuoteDtoMapper
import ch.blick.news.widgets.data.mapper.RalraFenDtoMapper
import ch.blick.news.widgets.data.mapper.RecommendationsDtoMapper
import ch.blick.news.widgets.data.mapper.RelatedItemsDtoMapper
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.SectionPaginatedContentDtoMapper
import ch.blick.news.widgets.data.mapper.SocialDtoMapper
import ch.blick.news.widgets.data.mapper.SolroRiaDtoMapper
import ch.blick.news.widgets.data.mapper.TextBodyDtoMapper
import ch.blick.news.widgets.data.mapper.TextBoxDtoMapper
import ch.blick.news.widgets.data.mapper.TimestampDtoMapper
import ch.blick.news.widgets.data.mapper.TitleDtoMapper
import ch.blick.news.widgets.data.mapper.ToolInfogramDtoMapper
import ch.blick.news.widgets.data.mapper.TopListDtoMapper
import ch.blick.news.widgets.data.mapper.TopThemenDtoMapper
import ch.blick.news.widgets.data.mapper.TopicFmtOverviewDtoMapper
import ch.blick.news.widgets.data.mapper.ad.AdRingierDtoMapper
import ch.blick.news.widgets.data.mapper.ad.AdTeadsDtoMapper
import ch.blick.news.widgets.data.mapper.ai.AiArticleQuestionsDtoMapper
import ch.blick.news.widgets.data.mapper.ai.AiArticleSummaryDtoMapper
import ch.blick.news.widgets.data.mapper.author.AuthorHeadLineDtoMapper
import ch.blick.news.widgets.data.mapper.author.AuthorsDtoMapper
import ch.blick.news.widgets.data.mapper.common.PersonalizationDtoMapper
import ch.blick.news.widgets.data.mapper.recipe.RecipeIngredientsDtoMapper
import ch.blick.news.widgets.data.mapper.recipe.RecipeSourceDtoMapper
import ch.blick.news.widgets.data.mapper.recipe.RecipeTagsDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportBannerDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportCompetitorsListDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportEntityRelatedMatchesDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportEntityScheduleDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportGameStartDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielLineupsDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielLiveCenterDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielRankingDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielResultDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielScheduleDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielSolvoLinDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielStartingLineupDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielStartingListDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielStatisticsDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielWorldCupDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportRecentBelreTroDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportRefereeInfoDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportRelatedEntitiesDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportRelatedMatchesDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportStadiumInfoDtoMapper
import ch.blick.news.widgets.data.mapper.sport.WelriTorDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserListItemDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalVideoDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiCommercialDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiMiddleDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiVideoDtoMapper
import ch.blick.news.widgets.data.mapper.video.VideoCarouselDtoMapper
import ch.blick.news.widgets.data.mapper.video.VideoPlayerDtoMapper
import ch.blick.news.widgets.data.mapper.video.VideoPlaylistDtoMapper
import ch.blick.news.widgets.data.mapper.video.VideoVimeoDtoMapper
import ch.blick.news.widgets.data.mapper.video.VideoYoutubeDtoMapper
import ch.blick.news.widgets.data.mapper.video.VideoZattooDtoMapper
import ch.blick.news.widgets.domain.entity.WidgetModel
import org.koin.java.KoinJavaComponent.get
import timber.log.Timber

/**
 * Maps widget DTOs to widget models, each DTO type by its own mapper, in the order given. A DTO
 * that maps to nothing is dropped. The container mappers (chunk, modules, tabs, recipe cards ...)
 * map their children through this mapper, so they are built here with it.
 */
class WidgetDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val personalizationDtoMapper: PersonalizationDtoMapper,
    private val preference: Preference,
    private val sectionHeaderDtoMapper: SectionHeaderDtoMapper,
    private val skeletonRepository: SkeletonRepository,
    private val sportTypeParser: SportTypeParser,
    private val supportedTabModelChecker: SupportedTabModelChecker,
    private val tabTypeMapper: TabTypeMapper,
) {

    private val articleLeadDtoMapper by lazy { ArticleLeadDtoMapper(this) }
    private val chunkDtoMapper by lazy { ChunkDtoMapper(personalizationDtoMapper, sectionHeaderDtoMapper, this) }
    private val heroModuleDtoMapper by lazy { HeroModuleDtoMapper(this) }
    private val recipeCardIngredientsDtoMapper by lazy { RecipeCardIngredientsDtoMapper(this) }
    private val recipeCardStepsDtoMapper by lazy { RecipeCardStepsDtoMapper(this) }
    private val sectionalDtoMapper by lazy { SectionalDtoMapper(sectionHeaderDtoMapper, this) }
    private val sportScoreboardDtoMapper by lazy { SportScoreboardDtoMapper(imageDtoMapper, sportTypeParser, this) }
    private val tabsDtoMapper by lazy { TabsDtoMapper(preference, skeletonRepository, supportedTabModelChecker, tabTypeMapper, this) }
    private val tripletModuleDtoMapper by lazy { TripletModuleDtoMapper(this) }
    private val ultraModuleDtoMapper by lazy { UltraModuleDtoMapper(sectionHeaderDtoMapper, this) }

    fun map(forcedValues: ForcedValues? = null, metadata: Metadata, widgetDtos: List<WidgetDto>): List<WidgetModel> =
        widgetDtos.flatMap { widgetDto -> mapWidgetDto(forcedValues, metadata, widgetDto) }

    private fun mapWidgetDto(forcedValues: ForcedValues?, metadata: Metadata, widgetDto: WidgetDto): List<WidgetModel> = when (widgetDto) {
        is AdRingierDto -> listOfNotNull(get<AdRingierDtoMapper>(AdRingierDtoMapper::class.java).createModel(widgetDto, forcedValues, metadata))
        is AdTeadsDto -> listOfNotNull(get<AdTeadsDtoMapper>(AdTeadsDtoMapper::class.java).createModel(widgetDto, forcedValues, metadata))
        is AiArticleQuestionsDto -> listOfNotNull(get<AiArticleQuestionsDtoMapper>(AiArticleQuestionsDtoMapper::class.java).mapToModel(widgetDto, forcedValues))
        is AiArticleSummaryDto -> listOfNotNull(get<AiArticleSummaryDtoMapper>(AiArticleSummaryDtoMapper::class.java).mapToModel(widgetDto, forcedValues))
        is ArticleLeadDto -> articleLeadDtoMapper.toWidgetModels(widgetDto, metadata)
        is AuthorHeadLineDto -> listOfNotNull(get<AuthorHeadLineDtoMapper>(AuthorHeadLineDtoMapper::class.java).mapToModel(widgetDto, forcedValues))
        is AuthorsDto -> listOfNotNull(get<AuthorsDtoMapper>(AuthorsDtoMapper::class.java).mapToModel(widgetDto, forcedValues))
        is BulletPointsDto -> listOfNotNull(get<BulletPointsDtoMapper>(BulletPointsDtoMapper::class.java).mapBulletPoints(widgetDto, forcedValues))
        is CarouselDto -> listOfNotNull(get<CarouselDtoMapper>(CarouselDtoMapper::class.java).toCarouselModel(widgetDto, forcedValues, metadata))
        is ChunkDto -> chunkDtoMapper.mapToWidgetModels(widgetDto, metadata)
        is CommentingSectionDto -> get<CommentingSectionDtoMapper>(CommentingSectionDtoMapper::class.java).mapWidgets(widgetDto, metadata)
        is DataWrapperDto -> listOfNotNull(get<DataWrapperDtoMapper>(DataWrapperDtoMapper::class.java).toModel(widgetDto, forcedValues))
        is ElreVanDto -> listOfNotNull(get<ElreVanDtoMapper>(ElreVanDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is EmbeddedContentDto -> listOf(get<EmbeddedContentDtoMapper>(EmbeddedContentDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is ExpandableTextDto -> listOfNotNull(get<ExpandableTextDtoMapper>(ExpandableTextDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is FormHearkenDto -> listOfNotNull(get<FormHearkenDtoMapper>(FormHearkenDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is HeadLineDto -> listOf(get<HeadLineDtoMapper>(HeadLineDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is HeadLineLeadDto -> listOf(get<HeadLineLeadDtoMapper>(HeadLineLeadDtoMapper::class.java).toWidgetModel(forcedValues, widgetDto, metadata))
        is HeroModuleDto -> heroModuleDtoMapper.toWidgetModels(widgetDto, metadata)
        is ImageGalleryDto -> listOfNotNull(get<ImageGalleryDtoMapper>(ImageGalleryDtoMapper::class.java).toWidgetModel(forcedValues, widgetDto, metadata))
        is ImageSingleDto -> listOfNotNull(get<ImageSingleDtoMapper>(ImageSingleDtoMapper::class.java).toSingleModel(forcedValues, widgetDto))
        is LeadImageDto -> listOfNotNull(get<LeadImageDtoMapper>(LeadImageDtoMapper::class.java).mapLeadImage(forcedValues, widgetDto, metadata))
        is LinkCarouselDto -> listOfNotNull(get<LinkCarouselDtoMapper>(LinkCarouselDtoMapper::class.java).mapLinkCarousel(forcedValues, widgetDto))
        is ListicleTitleDto -> listOfNotNull(get<ListicleTitleDtoMapper>(ListicleTitleDtoMapper::class.java).mapListicleTitle(forcedValues, widgetDto))
        is MelsaToDto -> listOfNotNull(get<MelsaToDtoMapper>(MelsaToDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is MoreAboutDto -> listOfNotNull(get<MoreAboutDtoMapper>(MoreAboutDtoMapper::class.java).mapMoreAbout(forcedValues, widgetDto))
        is PaywallInlineDto -> get<PaywallInlineDtoMapper>(PaywallInlineDtoMapper::class.java).mapWidgets(forcedValues, widgetDto)
        is PianoContainerDto -> listOfNotNull(get<PianoContainerDtoMapper>(PianoContainerDtoMapper::class.java).mapPianoContainer(forcedValues, widgetDto))
        is PianoInlineDto -> listOf(get<PianoInlineDtoMapper>(PianoInlineDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is PodcastPodigeeDto -> listOfNotNull(get<PodcastPodigeeDtoMapper>(PodcastPodigeeDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is PollsRiddleDto -> listOfNotNull(get<PollsRiddleDtoMapper>(PollsRiddleDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is QuoteDto -> listOfNotNull(get<QuoteDtoMapper>(QuoteDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is RalraFenDto -> listOfNotNull(get<RalraFenDtoMapper>(RalraFenDtoMapper::class.java).mapTopModel(widgetDto, forcedValues, metadata))
        is RecipeCardIngredientsDto -> recipeCardIngredientsDtoMapper.mapToWidgetModels(metadata, widgetDto)
        is RecipeCardStepsDto -> recipeCardStepsDtoMapper.mapRecipeSteps(metadata, widgetDto)
        is RecipeIngredientsDto -> listOfNotNull(get<RecipeIngredientsDtoMapper>(RecipeIngredientsDtoMapper::class.java).toRecipeIngredientsModel(forcedValues, widgetDto))
        is RecipeSourceDto -> listOfNotNull(get<RecipeSourceDtoMapper>(RecipeSourceDtoMapper::class.java).toRecipeSourceModel(forcedValues, widgetDto))
        is RecipeTagsDto -> listOfNotNull(get<RecipeTagsDtoMapper>(RecipeTagsDtoMapper::class.java).toRecipeTagsModel(forcedValues, widgetDto))
        is RecommendationsDto -> listOfNotNull(get<RecommendationsDtoMapper>(RecommendationsDtoMapper::class.java).toSectionHeader(widgetDto))
        is RelatedItemsDto -> get<RelatedItemsDtoMapper>(RelatedItemsDtoMapper::class.java).mapItems(widgetDto).orEmpty()
        is SectionHeaderDto -> listOfNotNull(get<SectionHeaderDtoMapper>(SectionHeaderDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is SectionPaginatedContentDto -> get<SectionPaginatedContentDtoMapper>(SectionPaginatedContentDtoMapper::class.java).toWidgetModels(metadata, widgetDto)
        is SectionalDto -> sectionalDtoMapper.createSectionalModels(metadata, widgetDto)
        is SocialDto -> listOfNotNull(get<SocialDtoMapper>(SocialDtoMapper::class.java).toSocialModel(forcedValues, widgetDto))
        is SolroRiaDto -> listOfNotNull(get<SolroRiaDtoMapper>(SolroRiaDtoMapper::class.java).mapSolroRia(widgetDto, forcedValues))
        is SportBannerDto -> listOfNotNull(get<SportBannerDtoMapper>(SportBannerDtoMapper::class.java).toBannerModel(forcedValues, widgetDto))
        is SportCompetitorsListDto -> listOfNotNull(get<SportCompetitorsListDtoMapper>(SportCompetitorsListDtoMapper::class.java).toCompetitorsListModel(forcedValues, widgetDto))
        is SportEntityRelatedMatchesDto -> listOfNotNull(get<SportEntityRelatedMatchesDtoMapper>(SportEntityRelatedMatchesDtoMapper::class.java).toRelatedMatchesModel(forcedValues, widgetDto))
        is SportEntityScheduleDto -> listOfNotNull(get<SportEntityScheduleDtoMapper>(SportEntityScheduleDtoMapper::class.java).toScheduleModel(forcedValues, widgetDto))
        is SportGameStartDto -> listOfNotNull(get<SportGameStartDtoMapper>(SportGameStartDtoMapper::class.java).toGameStartModel(forcedValues, widgetDto))
        is SportHeimspielLineupsDto -> listOfNotNull(get<SportHeimspielLineupsDtoMapper>(SportHeimspielLineupsDtoMapper::class.java).toLineupsModel(forcedValues, widgetDto))
        is SportHeimspielLiveCenterDto -> listOfNotNull(get<SportHeimspielLiveCenterDtoMapper>(SportHeimspielLiveCenterDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportHeimspielRankingDto -> listOfNotNull(get<SportHeimspielRankingDtoMapper>(SportHeimspielRankingDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportHeimspielResultDto -> listOfNotNull(get<SportHeimspielResultDtoMapper>(SportHeimspielResultDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportHeimspielScheduleDto -> listOfNotNull(get<SportHeimspielScheduleDtoMapper>(SportHeimspielScheduleDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportHeimspielSolvoLinDto -> listOfNotNull(get<SportHeimspielSolvoLinDtoMapper>(SportHeimspielSolvoLinDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportHeimspielStartingLineupDto -> listOfNotNull(get<SportHeimspielStartingLineupDtoMapper>(SportHeimspielStartingLineupDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportHeimspielStartingListDto -> listOfNotNull(get<SportHeimspielStartingListDtoMapper>(SportHeimspielStartingListDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportHeimspielStatisticsDto -> listOfNotNull(get<SportHeimspielStatisticsDtoMapper>(SportHeimspielStatisticsDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportHeimspielWorldCupDto -> listOfNotNull(get<SportHeimspielWorldCupDtoMapper>(SportHeimspielWorldCupDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportRecentBelreTroDto -> listOfNotNull(get<SportRecentBelreTroDtoMapper>(SportRecentBelreTroDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportRefereeInfoDto -> listOfNotNull(get<SportRefereeInfoDtoMapper>(SportRefereeInfoDtoMapper::class.java).createModel(widgetDto, forcedValues))
        is SportRelatedEntitiesDto -> listOfNotNull(get<SportRelatedEntitiesDtoMapper>(SportRelatedEntitiesDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportRelatedMatchesDto -> listOfNotNull(get<SportRelatedMatchesDtoMapper>(SportRelatedMatchesDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is SportScoreboardDto -> sportScoreboardDtoMapper.mapToWidgets(metadata, widgetDto)
        is SportStadiumInfoDto -> listOfNotNull(get<SportStadiumInfoDtoMapper>(SportStadiumInfoDtoMapper::class.java).toWidgetModel(forcedValues, widgetDto))
        is TabsDto -> listOfNotNull(tabsDtoMapper.mapTabsModel(metadata, widgetDto))
        is TeaserListItemDto -> listOfNotNull(get<TeaserListItemDtoMapper>(TeaserListItemDtoMapper::class.java).toTeaserListItemModel(forcedValues, widgetDto))
        is TeaserStandardDto -> listOfNotNull(get<TeaserStandardDtoMapper>(TeaserStandardDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is TeaserStandardHorizontalDto -> listOfNotNull(get<TeaserStandardHorizontalDtoMapper>(TeaserStandardHorizontalDtoMapper::class.java).mapTeaser(forcedValues, widgetDto))
        is TeaserStandardVerticalDto -> listOfNotNull(get<TeaserStandardVerticalDtoMapper>(TeaserStandardVerticalDtoMapper::class.java).mapTeaser(forcedValues, widgetDto))
        is TeaserStandardVerticalVideoDto -> listOfNotNull(get<TeaserStandardVerticalVideoDtoMapper>(TeaserStandardVerticalVideoDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is TeaserToiCommercialDto -> listOfNotNull(get<TeaserToiCommercialDtoMapper>(TeaserToiCommercialDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is TeaserToiDto -> listOfNotNull(get<TeaserToiDtoMapper>(TeaserToiDtoMapper::class.java).toModel(forcedValues, widgetDto))
        is TeaserToiMiddleDto -> listOfNotNull(get<TeaserToiMiddleDtoMapper>(TeaserToiMiddleDtoMapper::class.java).mapTeaser(forcedValues, widgetDto))
        is TeaserToiVideoDto -> listOfNotNull(get<TeaserToiVideoDtoMapper>(TeaserToiVideoDtoMapper::class.java).mapTeaser(forcedValues, widgetDto))
        is TextBodyDto -> listOfNotNull(get<TextBodyDtoMapper>(TextBodyDtoMapper::class.java).toWidgetModel(forcedValues, widgetDto))
        is TextBoxDto -> listOfNotNull(get<TextBoxDtoMapper>(TextBoxDtoMapper::class.java).toWidgetModel(forcedValues, widgetDto))
        is TimestampDto -> listOf(get<TimestampDtoMapper>(TimestampDtoMapper::class.java).toWidgetModel(forcedValues, widgetDto))
        is TitleDto -> listOfNotNull(get<TitleDtoMapper>(TitleDtoMapper::class.java).toTitleModel(forcedValues, widgetDto))
        is ToolInfogramDto -> listOfNotNull(get<ToolInfogramDtoMapper>(ToolInfogramDtoMapper::class.java).toToolInfogramModel(forcedValues, widgetDto))
        is TopListDto -> listOfNotNull(get<TopListDtoMapper>(TopListDtoMapper::class.java).toTopListModel(forcedValues, metadata, widgetDto))
        is TopThemenDto -> listOfNotNull(get<TopThemenDtoMapper>(TopThemenDtoMapper::class.java).toTopThemenModel(forcedValues, widgetDto))
        is TopicFmtOverviewDto -> listOfNotNull(get<TopicFmtOverviewDtoMapper>(TopicFmtOverviewDtoMapper::class.java).createModel(forcedValues, widgetDto))
        is TripletModuleDto -> tripletModuleDtoMapper.toWidgetModels(metadata, widgetDto)
        is UltraModuleDto -> ultraModuleDtoMapper.buildWidgets(metadata, widgetDto)
        is VideoCarouselDto -> listOfNotNull(get<VideoCarouselDtoMapper>(VideoCarouselDtoMapper::class.java).mapVideoCarousel(forcedValues, widgetDto))
        is VideoPlayerDto -> listOfNotNull(get<VideoPlayerDtoMapper>(VideoPlayerDtoMapper::class.java).mapVideoPlayer(forcedValues, metadata, widgetDto))
        is VideoPlaylistDto -> listOfNotNull(get<VideoPlaylistDtoMapper>(VideoPlaylistDtoMapper::class.java).mapPlaylistTitle(metadata, widgetDto))
        is VideoVimeoDto -> listOfNotNull(get<VideoVimeoDtoMapper>(VideoVimeoDtoMapper::class.java).mapVimeo(forcedValues, widgetDto))
        is VideoYoutubeDto -> listOfNotNull(get<VideoYoutubeDtoMapper>(VideoYoutubeDtoMapper::class.java).mapYoutube(forcedValues, widgetDto))
        is VideoZattooDto -> listOfNotNull(get<VideoZattooDtoMapper>(VideoZattooDtoMapper::class.java).mapToModel(forcedValues, widgetDto))
        is WelriTorDto -> listOfNotNull(get<WelriTorDtoMapper>(WelriTorDtoMapper::class.java).toTableModel(forcedValues, widgetDto))
        else -> {
            Timber.w("No mapper for widget DTO: $widgetDto")
            emptyList()
        }
    }
}
