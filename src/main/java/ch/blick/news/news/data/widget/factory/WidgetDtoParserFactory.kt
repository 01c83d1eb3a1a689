package ch.blick.news.news.data.widget.factory

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.news.data.widget.dto.articleLead.parser.ArticleLeadDtoParser
import ch.blick.news.news.data.widget.dto.chunk.parser.ChunkDtoParser
import ch.blick.news.news.data.widget.dto.heromodule.parser.HeroModuleDtoParser
import ch.blick.news.news.data.widget.dto.recipe.parser.RecipeCardIngredientsDtoParser
import ch.blick.news.news.data.widget.dto.recipe.parser.RecipeCardStepsDtoParser
import ch.blick.news.news.data.widget.dto.recipe.parser.RecipeStepDtoParser
import ch.blick.news.news.data.widget.dto.sectional.parser.SectionalDtoParser
import ch.blick.news.news.data.widget.dto.sport.parser.SportScoreboardDtoParser
import ch.blick.news.news.data.widget.dto.tabs.parser.TabsDtoParser
import ch.blick.news.news.data.widget.dto.tripletmodule.parser.TripletModuleDtoParser
import ch.blick.news.news.data.widget.dto.ultramodule.parser.UltraModuleDtoParser
import ch.blick.news.widgets.data.enums.WidgetKind
import ch.blick.news.widgets.data.parser.BulletPointsDtoParser
import ch.blick.news.widgets.data.parser.CarouselDtoParser
import ch.blick.news.widgets.data.parser.CommentingSectionDtoParser
import ch.blick.news.widgets.data.parser.DataWrapperDtoParser
import ch.blick.news.widgets.data.parser.ElreVanDtoParser
import ch.blick.news.widgets.data.parser.EmbeddedContentDtoParser
import ch.blick.news.widgets.data.parser.EntityHeaderDtoParser
import ch.blick.news.widgets.data.parser.ExpandableTextDtoParser
import ch.blick.news.widgets.data.parser.FormHearkenDtoParser
import ch.blick.news.widgets.data.parser.HeadLineDtoParser
import ch.blick.news.widgets.data.parser.HeadLineLeadDtoParser
import ch.blick.news.widgets.data.parser.ImageGalleryDtoParser
import ch.blick.news.widgets.data.parser.ImageSingleDtoParser
import ch.blick.news.widgets.data.parser.LeadImageDtoParser
import ch.blick.news.widgets.data.parser.LinkCarouselDtoParser
import ch.blick.news.widgets.data.parser.ListicleTitleDtoParser
import ch.blick.news.widgets.data.parser.MelsaToDtoParser
import ch.blick.news.widgets.data.parser.MoreAboutDtoParser
import ch.blick.news.widgets.data.parser.PaywallInlineDtoParser
import ch.blick.news.widgets.data.parser.PianoContainerDtoParser
import ch.blick.news.widgets.data.parser.PianoInlineDtoParser
import ch.blick.news.widgets.data.parser.PodcastPodigeeDtoParser
import ch.blick.news.widgets.data.parser.PollsRiddleDtoParser
import ch.blick.news.widgets.data.parser.QuoteDtoParser
import ch.blick.news.widgets.data.parser.RalraFenDtoParser
import ch.blick.news.widgets.data.parser.RecommendationsDtoParser
import ch.blick.news.widgets.data.parser.RelatedItemsDtoParser
import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import ch.blick.news.widgets.data.parser.SectionPaginatedContentDtoParser
import ch.blick.news.widgets.data.parser.SocialDtoParser
import ch.blick.news.widgets.data.parser.SolroRiaDtoParser
import ch.blick.news.widgets.data.parser.TextBodyDtoParser
import ch.blick.news.widgets.data.parser.TextBoxDtoParser
import ch.blick.news.widgets.data.parser.TimestampDtoParser
import ch.blick.news.widgets.data.parser.TitleDtoParser
import ch.blick.news.widgets.data.parser.ToolInfogramDtoParser
import ch.blick.news.widgets.data.parser.TopListDtoParser
import ch.blick.news.widgets.data.parser.TopThemenDtoParser
import ch.blick.news.widgets.data.parser.TopicFmtOverviewDtoParser
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import ch.blick.news.widgets.data.parser.ad.AdBrandStudioDtoParser
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import ch.blick.news.widgets.data.parser.ad.AdTeadsDtoParser
import ch.blick.news.widgets.data.parser.ai.AiArticleQuestionsDtoParser
import ch.blick.news.widgets.data.parser.ai.AiArticleSummaryDtoParser
import ch.blick.news.widgets.data.parser.author.AuthorHeadLineDtoParser
import ch.blick.news.widgets.data.parser.author.AuthorsDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.PersonalizationDtoParser
import ch.blick.news.widgets.data.parser.recipe.RecipeIngredientsDtoParser
import ch.blick.news.widgets.data.parser.recipe.RecipeSourceDtoParser
import ch.blick.news.widgets.data.parser.recipe.RecipeTagsDtoParser
import ch.blick.news.widgets.data.parser.sport.SportBannerDtoParser
import ch.blick.news.widgets.data.parser.sport.SportCompetitorsListDtoParser
import ch.blick.news.widgets.data.parser.sport.SportEntityRelatedMatchesDtoParser
import ch.blick.news.widgets.data.parser.sport.SportEntityScheduleDtoParser
import ch.blick.news.widgets.data.parser.sport.SportGameStartDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielLineupsDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielLiveCenterDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielRankingDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielResultDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielScheduleDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielSolvoLinDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielStartingLineupDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielStartingListDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielStatisticsDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielWorldCupDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRecentBelreTroDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRefereeInfoDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRelatedEntitiesDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRelatedMatchesDtoParser
import ch.blick.news.widgets.data.parser.sport.SportStadiumInfoDtoParser
import ch.blick.news.widgets.data.parser.sport.WelriTorDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserListItemDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHybridDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalVideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiCommercialDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiVideoDtoParser
import ch.blick.news.widgets.data.parser.video.VideoCarouselDtoParser
import ch.blick.news.widgets.data.parser.video.VideoPlayerDtoParser
import ch.blick.news.widgets.data.parser.video.VideoPlaylistDtoParser
import ch.blick.news.widgets.data.parser.video.VideoVimeoDtoParser
import ch.blick.news.widgets.data.parser.video.VideoYoutubeDtoParser
import ch.blick.news.widgets.data.parser.video.VideoZattooDtoParser
import org.koin.java.KoinJavaComponent.get

/**
 * Picks the parser of a widget kind. Widget parsers come from Koin when asked for; the container
 * parsers (chunk, tabs, modules, recipe cards ...) parse their children through this factory and
 * are built here with it.
 */
class WidgetDtoParserFactory(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val personalizationDtoParser: PersonalizationDtoParser,
    private val sectionHeaderDtoParser: SectionHeaderDtoParser,
    private val sportBannerDtoParser: SportBannerDtoParser,
    private val teaserToiDtoParser: TeaserToiDtoParser,
    private val widgetKindParser: WidgetKindParser,
) {

    fun getParser(widgetKind: WidgetKind): WidgetDtoParser? = when (widgetKind) {
        WidgetKind.AD_BRAND_STUDIO -> get<AdBrandStudioDtoParser>(AdBrandStudioDtoParser::class.java)
        WidgetKind.AD_RINGIER -> get<AdRingierDtoParser>(AdRingierDtoParser::class.java)
        WidgetKind.AD_TEADS -> get<AdTeadsDtoParser>(AdTeadsDtoParser::class.java)
        WidgetKind.AI_ARTICLE_QUESTIONS -> get<AiArticleQuestionsDtoParser>(AiArticleQuestionsDtoParser::class.java)
        WidgetKind.AI_ARTICLE_SUMMARY -> get<AiArticleSummaryDtoParser>(AiArticleSummaryDtoParser::class.java)
        WidgetKind.ARTICLE_LEAD_CONTENT -> ArticleLeadDtoParser(this, widgetKindParser)
        WidgetKind.AUTHOR_HEAD_LINE -> get<AuthorHeadLineDtoParser>(AuthorHeadLineDtoParser::class.java)
        WidgetKind.AUTHORS -> get<AuthorsDtoParser>(AuthorsDtoParser::class.java)
        WidgetKind.BLICK_BITES -> get<SolroRiaDtoParser>(SolroRiaDtoParser::class.java)
        WidgetKind.BULLET_POINTS -> get<BulletPointsDtoParser>(BulletPointsDtoParser::class.java)
        WidgetKind.CAROUSEL -> get<CarouselDtoParser>(CarouselDtoParser::class.java)
        WidgetKind.CHUNK -> ChunkDtoParser(personalizationDtoParser, sectionHeaderDtoParser, this, widgetKindParser)
        WidgetKind.COMMENTING_SECTION -> get<CommentingSectionDtoParser>(CommentingSectionDtoParser::class.java)
        WidgetKind.CUE_LIVE -> get<RalraFenDtoParser>(RalraFenDtoParser::class.java)
        WidgetKind.CUE_LIVE_INLINE -> get<RalraFenDtoParser>(RalraFenDtoParser::class.java)
        WidgetKind.DATA_WRAPPER -> get<DataWrapperDtoParser>(DataWrapperDtoParser::class.java)
        WidgetKind.EMBEDDED_CONTENT -> get<EmbeddedContentDtoParser>(EmbeddedContentDtoParser::class.java)
        WidgetKind.ENTITY_HEADER -> get<EntityHeaderDtoParser>(EntityHeaderDtoParser::class.java)
        WidgetKind.EXPANDABLE_TEXT -> get<ExpandableTextDtoParser>(ExpandableTextDtoParser::class.java)
        WidgetKind.FEATURED_VIDEOS -> get<ElreVanDtoParser>(ElreVanDtoParser::class.java)
        WidgetKind.FORM_HEARKEN -> get<FormHearkenDtoParser>(FormHearkenDtoParser::class.java)
        WidgetKind.FORM_IO -> get<MelsaToDtoParser>(MelsaToDtoParser::class.java)
        WidgetKind.HEADLINE -> get<HeadLineDtoParser>(HeadLineDtoParser::class.java)
        WidgetKind.HEADLINE_LEAD -> get<HeadLineLeadDtoParser>(HeadLineLeadDtoParser::class.java)
        WidgetKind.HERO_MODULE -> HeroModuleDtoParser(sportBannerDtoParser, teaserToiDtoParser, this, widgetKindParser)
        WidgetKind.IMAGE_GALLERY -> get<ImageGalleryDtoParser>(ImageGalleryDtoParser::class.java)
        WidgetKind.IMAGE_SINGLE -> get<ImageSingleDtoParser>(ImageSingleDtoParser::class.java)
        WidgetKind.LEAD_IMAGE -> get<LeadImageDtoParser>(LeadImageDtoParser::class.java)
        WidgetKind.LINK_CAROUSEL -> get<LinkCarouselDtoParser>(LinkCarouselDtoParser::class.java)
        WidgetKind.LISTICLE_TITLE -> get<ListicleTitleDtoParser>(ListicleTitleDtoParser::class.java)
        WidgetKind.MORE_ABOUT -> get<MoreAboutDtoParser>(MoreAboutDtoParser::class.java)
        WidgetKind.PAYWALL_INLINE -> get<PaywallInlineDtoParser>(PaywallInlineDtoParser::class.java)
        WidgetKind.PIANO_CONTAINER -> get<PianoContainerDtoParser>(PianoContainerDtoParser::class.java)
        WidgetKind.PIANO_INLINE -> get<PianoInlineDtoParser>(PianoInlineDtoParser::class.java)
        WidgetKind.PODCAST_PODIGEE -> get<PodcastPodigeeDtoParser>(PodcastPodigeeDtoParser::class.java)
        WidgetKind.POLLS_RIDDLE -> get<PollsRiddleDtoParser>(PollsRiddleDtoParser::class.java)
        WidgetKind.QUOTE -> get<QuoteDtoParser>(QuoteDtoParser::class.java)
        WidgetKind.RECIPE_CARD_INGREDIENTS -> RecipeCardIngredientsDtoParser(this, widgetKindParser)
        WidgetKind.RECIPE_CARD_STEPS -> RecipeCardStepsDtoParser(this, widgetKindParser)
        WidgetKind.RECIPE_INGREDIENTS -> get<RecipeIngredientsDtoParser>(RecipeIngredientsDtoParser::class.java)
        WidgetKind.RECIPE_SOURCE -> get<RecipeSourceDtoParser>(RecipeSourceDtoParser::class.java)
        WidgetKind.RECIPE_STEP -> RecipeStepDtoParser(this, widgetKindParser)
        WidgetKind.RECIPE_TAGS -> get<RecipeTagsDtoParser>(RecipeTagsDtoParser::class.java)
        WidgetKind.RECOMMENDATIONS -> get<RecommendationsDtoParser>(RecommendationsDtoParser::class.java)
        WidgetKind.RELATED_ITEMS -> get<RelatedItemsDtoParser>(RelatedItemsDtoParser::class.java)
        WidgetKind.SECTIONAL -> SectionalDtoParser(sectionHeaderDtoParser, this, widgetKindParser)
        WidgetKind.SECTION_HEADER -> get<SectionHeaderDtoParser>(SectionHeaderDtoParser::class.java)
        WidgetKind.SECTION_PAGINATED_CONTENT -> get<SectionPaginatedContentDtoParser>(SectionPaginatedContentDtoParser::class.java)
        WidgetKind.SOCIAL_BLUE_SKY -> get<SocialDtoParser>(SocialDtoParser::class.java)
        WidgetKind.SOCIAL_FACEBOOK -> get<SocialDtoParser>(SocialDtoParser::class.java)
        WidgetKind.SOCIAL_INSTAGRAM -> get<SocialDtoParser>(SocialDtoParser::class.java)
        WidgetKind.SOCIAL_TIKTOK -> get<SocialDtoParser>(SocialDtoParser::class.java)
        WidgetKind.SOCIAL_TWITTER -> get<SocialDtoParser>(SocialDtoParser::class.java)
        WidgetKind.SPORT_COMPETITORS_LIST -> get<SportCompetitorsListDtoParser>(SportCompetitorsListDtoParser::class.java)
        WidgetKind.SPORT_ENTITY_RELATED_MATCHES -> get<SportEntityRelatedMatchesDtoParser>(SportEntityRelatedMatchesDtoParser::class.java)
        WidgetKind.SPORT_ENTITY_SCHEDULE -> get<SportEntityScheduleDtoParser>(SportEntityScheduleDtoParser::class.java)
        WidgetKind.SPORT_GAME_START -> get<SportGameStartDtoParser>(SportGameStartDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_LINEUPS -> get<SportHeimspielLineupsDtoParser>(SportHeimspielLineupsDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_LIVECENTER -> get<SportHeimspielLiveCenterDtoParser>(SportHeimspielLiveCenterDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_LIVE_TICKER -> get<SportHeimspielSolvoLinDtoParser>(SportHeimspielSolvoLinDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_RANKING -> get<SportHeimspielRankingDtoParser>(SportHeimspielRankingDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_RESULT -> get<SportHeimspielResultDtoParser>(SportHeimspielResultDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_SCHEDULE -> get<SportHeimspielScheduleDtoParser>(SportHeimspielScheduleDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_STARTING_LINEUP -> get<SportHeimspielStartingLineupDtoParser>(SportHeimspielStartingLineupDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_STARTING_LIST -> get<SportHeimspielStartingListDtoParser>(SportHeimspielStartingListDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_STATISTICS -> get<SportHeimspielStatisticsDtoParser>(SportHeimspielStatisticsDtoParser::class.java)
        WidgetKind.SPORT_HEIMSPIEL_WORLD_CUP -> get<SportHeimspielWorldCupDtoParser>(SportHeimspielWorldCupDtoParser::class.java)
        WidgetKind.SPORT_RECENT_MATCHES_OUTCOMES -> get<SportRecentBelreTroDtoParser>(SportRecentBelreTroDtoParser::class.java)
        WidgetKind.SPORT_REFEREE_INFO -> get<SportRefereeInfoDtoParser>(SportRefereeInfoDtoParser::class.java)
        WidgetKind.SPORT_RELATED_ENTITIES -> get<SportRelatedEntitiesDtoParser>(SportRelatedEntitiesDtoParser::class.java)
        WidgetKind.SPORT_RELATED_MATCHES -> get<SportRelatedMatchesDtoParser>(SportRelatedMatchesDtoParser::class.java)
        WidgetKind.SPORT_SCOREBOARD -> SportScoreboardDtoParser(imageDtoParser, linkDtoParser, sportBannerDtoParser, get<VideoPlayerDtoParser>(VideoPlayerDtoParser::class.java), get<VideoZattooDtoParser>(VideoZattooDtoParser::class.java))
        WidgetKind.SPORT_STADIUM_INFO -> get<SportStadiumInfoDtoParser>(SportStadiumInfoDtoParser::class.java)
        WidgetKind.SPORT_TABLE -> get<WelriTorDtoParser>(WelriTorDtoParser::class.java)
        WidgetKind.SPORT_TABLE_INLINE -> get<WelriTorDtoParser>(WelriTorDtoParser::class.java)
        WidgetKind.TABS -> TabsDtoParser(this, widgetKindParser)
        WidgetKind.TEASER_LIST_ITEM -> get<TeaserListItemDtoParser>(TeaserListItemDtoParser::class.java)
        WidgetKind.TEASER_STANDARD -> get<TeaserStandardDtoParser>(TeaserStandardDtoParser::class.java)
        WidgetKind.TEASER_STANDARD_HORIZONTAL -> get<TeaserStandardHorizontalDtoParser>(TeaserStandardHorizontalDtoParser::class.java)
        WidgetKind.TEASER_STANDARD_HYBRID -> get<TeaserStandardHybridDtoParser>(TeaserStandardHybridDtoParser::class.java)
        WidgetKind.TEASER_STANDARD_MINI -> get<TeaserStandardDtoParser>(TeaserStandardDtoParser::class.java)
        WidgetKind.TEASER_STANDARD_MINI_LIST_ITEM -> get<TeaserStandardDtoParser>(TeaserStandardDtoParser::class.java)
        WidgetKind.TEASER_STANDARD_SMALL -> get<TeaserStandardDtoParser>(TeaserStandardDtoParser::class.java)
        WidgetKind.TEASER_STANDARD_VERTICAL -> get<TeaserStandardVerticalDtoParser>(TeaserStandardVerticalDtoParser::class.java)
        WidgetKind.TEASER_STANDARD_VERTICAL_VIDEO -> get<TeaserStandardVerticalVideoDtoParser>(TeaserStandardVerticalVideoDtoParser::class.java)
        WidgetKind.TEASER_TOI -> teaserToiDtoParser
        WidgetKind.TEASER_TOI_COMMERCIAL -> get<TeaserToiCommercialDtoParser>(TeaserToiCommercialDtoParser::class.java)
        WidgetKind.TEASER_TOI_VIDEO -> get<TeaserToiVideoDtoParser>(TeaserToiVideoDtoParser::class.java)
        WidgetKind.TIMESTAMP -> get<TimestampDtoParser>(TimestampDtoParser::class.java)
        WidgetKind.TEXT_BODY -> get<TextBodyDtoParser>(TextBodyDtoParser::class.java)
        WidgetKind.TEXT_BOX -> get<TextBoxDtoParser>(TextBoxDtoParser::class.java)
        WidgetKind.TITLE -> get<TitleDtoParser>(TitleDtoParser::class.java)
        WidgetKind.TOOL_INFOGRAM -> get<ToolInfogramDtoParser>(ToolInfogramDtoParser::class.java)
        WidgetKind.TOP_LIST -> get<TopListDtoParser>(TopListDtoParser::class.java)
        WidgetKind.TOP_THEMEN -> get<TopThemenDtoParser>(TopThemenDtoParser::class.java)
        WidgetKind.TOPIC_FMT_OVERVIEW -> get<TopicFmtOverviewDtoParser>(TopicFmtOverviewDtoParser::class.java)
        WidgetKind.TRIPLET_MODULE -> TripletModuleDtoParser(linkDtoParser, this, widgetKindParser)
        WidgetKind.ULTRA_MODULE -> UltraModuleDtoParser(sectionHeaderDtoParser, sportBannerDtoParser, this, widgetKindParser)
        WidgetKind.VIDEO_CAROUSEL -> get<VideoCarouselDtoParser>(VideoCarouselDtoParser::class.java)
        WidgetKind.VIDEO_INLINE -> get<VideoPlayerDtoParser>(VideoPlayerDtoParser::class.java)
        WidgetKind.VIDEO_PLAYER -> get<VideoPlayerDtoParser>(VideoPlayerDtoParser::class.java)
        WidgetKind.VIDEO_PLAYLIST -> get<VideoPlaylistDtoParser>(VideoPlaylistDtoParser::class.java)
        WidgetKind.VIDEO_VIMEO -> get<VideoVimeoDtoParser>(VideoVimeoDtoParser::class.java)
        WidgetKind.VIDEO_YOUTUBE -> get<VideoYoutubeDtoParser>(VideoYoutubeDtoParser::class.java)
        WidgetKind.VIDEO_YOUTUBE_INLINE -> get<VideoYoutubeDtoParser>(VideoYoutubeDtoParser::class.java)
        WidgetKind.VIDEO_ZATTOO -> get<VideoZattooDtoParser>(VideoZattooDtoParser::class.java)
        WidgetKind.VIDEO_ZATTOO_INLINE -> get<VideoZattooDtoParser>(VideoZattooDtoParser::class.java)
    }
}
