/*
 * Builds the Koin dependency graph for the widgets data layer. provideWidgetsDataModule pulls in
 * the ads, base, CydeVoData, image, news-domain and sport modules through includes. It then
 * declares GalviLinModelFactory, WidgetKindParser and the DTO mappers and parsers, every one with
 * factoryOf. Building the module creates none of these objects: each registration only records a
 * constructor reference, which Koin calls when that type is requested, fetching each constructor
 * argument from the same container. Because every definition is a factory, each injection point
 * gets its own new instance, and these objects share no state through the container.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.ads.Ads
import ch.blick.news.base.Base
import ch.blick.news.cydevo.data.CydeVoData
import ch.blick.news.image.Image
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.sport.data.SportData
import ch.blick.news.sport.domain.SportDomain
import ch.blick.news.widgets.data.factory.GalviLinModelFactory
import ch.blick.news.widgets.data.mapper.SolroRiaDtoMapper
import ch.blick.news.widgets.data.mapper.BulletPointsDtoMapper
import ch.blick.news.widgets.data.mapper.CarouselDtoMapper
import ch.blick.news.widgets.data.mapper.CommentingSectionDtoMapper
import ch.blick.news.widgets.data.mapper.RalraFenDtoMapper
import ch.blick.news.widgets.data.mapper.DataWrapperDtoMapper
import ch.blick.news.widgets.data.mapper.EmbeddedContentDtoMapper
import ch.blick.news.widgets.data.mapper.ExpandableTextDtoMapper
import ch.blick.news.widgets.data.mapper.ElreVanDtoMapper
import ch.blick.news.widgets.data.mapper.FormHearkenDtoMapper
import ch.blick.news.widgets.data.mapper.MelsaToDtoMapper
import ch.blick.news.widgets.data.mapper.HeadLineDtoMapper
import ch.blick.news.widgets.data.mapper.HeadLineLeadDtoMapper
import ch.blick.news.widgets.data.mapper.ImageGalleryDtoMapper
import ch.blick.news.widgets.data.mapper.ImageSingleDtoMapper
import ch.blick.news.widgets.data.mapper.LeadImageDtoMapper
import ch.blick.news.widgets.data.mapper.LinkCarouselDtoMapper
import ch.blick.news.widgets.data.mapper.ListicleTitleDtoMapper
import ch.blick.news.widgets.data.mapper.MoreAboutDtoMapper
import ch.blick.news.widgets.data.mapper.PaywallInlineDtoMapper
import ch.blick.news.widgets.data.mapper.PianoContainerDtoMapper
import ch.blick.news.widgets.data.mapper.PianoInlineDtoMapper
import ch.blick.news.widgets.data.mapper.PodcastPodigeeDtoMapper
import ch.blick.news.widgets.data.mapper.PollsRiddleDtoMapper
import ch.blick.news.widgets.data.mapper.QuoteDtoMapper
import ch.blick.news.widgets.data.mapper.RecommendationsDtoMapper
import ch.blick.news.widgets.data.mapper.RelatedItemsDtoMapper
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.SectionHeaderLogoDtoMapper
import ch.blick.news.widgets.data.mapper.SectionPaginatedContentDtoMapper
import ch.blick.news.widgets.data.mapper.SocialDtoMapper
import ch.blick.news.widgets.data.mapper.TextBodyDtoMapper
import ch.blick.news.widgets.data.mapper.TextBoxDtoMapper
import ch.blick.news.widgets.data.mapper.TimestampDtoMapper
import ch.blick.news.widgets.data.mapper.TitleDtoMapper
import ch.blick.news.widgets.data.mapper.ToolInfogramDtoMapper
import ch.blick.news.widgets.data.mapper.TopListDtoMapper
import ch.blick.news.widgets.data.mapper.TopThemenDtoMapper
import ch.blick.news.widgets.data.mapper.TopicFmtOverviewDtoMapper
import ch.blick.news.widgets.data.mapper.ad.AdBrandStudioDtoMapper
import ch.blick.news.widgets.data.mapper.ad.AdRingierDtoMapper
import ch.blick.news.widgets.data.mapper.ad.AdTeadsDtoMapper
import ch.blick.news.widgets.data.mapper.ai.AiArticleQuestionsDtoMapper
import ch.blick.news.widgets.data.mapper.ai.AiArticleSummaryDtoMapper
import ch.blick.news.widgets.data.mapper.author.AuthorHeadLineDtoMapper
import ch.blick.news.widgets.data.mapper.author.AuthorsDtoMapper
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.DateDtoMapper
import ch.blick.news.widgets.data.mapper.common.PersonalizationDtoMapper
import ch.blick.news.widgets.data.mapper.common.SponsorDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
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
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielSolvoLinDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielRankingDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielResultDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielScheduleDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielStartingLineupDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielStartingListDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielStatisticsDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportHeimspielWorldCupDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportRecentBelreTroDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportRefereeInfoDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportRelatedEntitiesDtoMapper
import ch.blick.news.widgets.data.mapper.sport.SportRelatedEntitiesItemDtoMapper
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
import ch.blick.news.widgets.data.parser.SolroRiaDtoParser
import ch.blick.news.widgets.data.parser.BulletPointsDtoParser
import ch.blick.news.widgets.data.parser.CarouselDtoParser
import ch.blick.news.widgets.data.parser.CommentingSectionCommentingDtoParser
import ch.blick.news.widgets.data.parser.CommentingSectionDtoParser
import ch.blick.news.widgets.data.parser.RalraFenDtoParser
import ch.blick.news.widgets.data.parser.DataWrapperDtoParser
import ch.blick.news.widgets.data.parser.EmbeddedContentDtoParser
import ch.blick.news.widgets.data.parser.EntityHeaderDtoParser
import ch.blick.news.widgets.data.parser.ExpandableTextDtoParser
import ch.blick.news.widgets.data.parser.ElreVanDtoParser
import ch.blick.news.widgets.data.parser.FormHearkenDtoParser
import ch.blick.news.widgets.data.parser.MelsaToDtoParser
import ch.blick.news.widgets.data.parser.HeadLineDtoParser
import ch.blick.news.widgets.data.parser.HeadLineLeadDtoParser
import ch.blick.news.widgets.data.parser.ImageGalleryDtoParser
import ch.blick.news.widgets.data.parser.ImageSingleDtoParser
import ch.blick.news.widgets.data.parser.LeadImageDtoParser
import ch.blick.news.widgets.data.parser.LinkCarouselDtoParser
import ch.blick.news.widgets.data.parser.ListicleTitleDtoParser
import ch.blick.news.widgets.data.parser.MoreAboutDtoParser
import ch.blick.news.widgets.data.parser.PaywallInlineDtoParser
import ch.blick.news.widgets.data.parser.PianoContainerDtoParser
import ch.blick.news.widgets.data.parser.PianoInlineDtoParser
import ch.blick.news.widgets.data.parser.PodcastPodigeeDtoParser
import ch.blick.news.widgets.data.parser.PollsRiddleDtoParser
import ch.blick.news.widgets.data.parser.QuoteDtoParser
import ch.blick.news.widgets.data.parser.RecommendationsDtoParser
import ch.blick.news.widgets.data.parser.RelatedItemsDtoParser
import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import ch.blick.news.widgets.data.parser.SectionHeaderLogoDtoParser
import ch.blick.news.widgets.data.parser.SectionPaginatedContentDtoParser
import ch.blick.news.widgets.data.parser.SocialDtoParser
import ch.blick.news.widgets.data.parser.TextBodyDtoParser
import ch.blick.news.widgets.data.parser.TextBoxDtoParser
import ch.blick.news.widgets.data.parser.TimestampDtoParser
import ch.blick.news.widgets.data.parser.TitleDtoParser
import ch.blick.news.widgets.data.parser.ToolInfogramDtoParser
import ch.blick.news.widgets.data.parser.TopListDtoParser
import ch.blick.news.widgets.data.parser.TopThemenDtoParser
import ch.blick.news.widgets.data.parser.TopicFmtOverviewDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import ch.blick.news.widgets.data.parser.ad.AdBrandStudioDtoParser
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import ch.blick.news.widgets.data.parser.ad.AdTeadsDtoParser
import ch.blick.news.widgets.data.parser.ai.AiArticleQuestionsDtoParser
import ch.blick.news.widgets.data.parser.ai.AiArticleSummaryDtoParser
import ch.blick.news.widgets.data.parser.author.AuthorHeadLineDtoParser
import ch.blick.news.widgets.data.parser.author.AuthorsDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.DateDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.PersonalizationDtoParser
import ch.blick.news.widgets.data.parser.common.SponsorDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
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
import ch.blick.news.widgets.data.parser.sport.SportHeimspielSolvoLinDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielRankingDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielResultDtoParser
import ch.blick.news.widgets.data.parser.sport.SportHeimspielScheduleDtoParser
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
import ch.blick.news.widgets.data.parser.teaser.PromoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserListItemDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHybridDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalVideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiCommercialDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiMiddleDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiVideoDtoParser
import ch.blick.news.widgets.data.parser.video.VideoCarouselDtoParser
import ch.blick.news.widgets.data.parser.video.VideoPlayerDtoParser
import ch.blick.news.widgets.data.parser.video.VideoPlaylistDtoParser
import ch.blick.news.widgets.data.parser.video.VideoVimeoDtoParser
import ch.blick.news.widgets.data.parser.video.VideoYoutubeDtoParser
import ch.blick.news.widgets.data.parser.video.VideoZattooDtoParser

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Returns a newly built Module on each call, so each call that is loaded declares the full set of
 * definitions again. The result has to be loaded into the Koin application before any mapper or
 * parser below can be injected.
 */
fun provideWidgetsDataModule(): Module {
    // module { } runs this block right away to collect the definitions. The constructors named
    // below are not invoked here, only later when Koin resolves an instance of that type.
    return module {
        // includes() makes the listed modules load together with this one, so constructor
        // parameters of the classes below can be satisfied by types declared in those modules.
        // Each expression in the list is evaluated when this function runs. Ads.createModule() and
        // NewsDomain.getModule() are calls, while the others are read as properties.
        includes(
            Ads.createModule(),
            Base.module,
            CydeVoData.module,
            Image.module,
            NewsDomain.getModule(),
            SportData.module,
            SportDomain.module,
        )
        // GalviLinModelFactory is a factory like everything else here. If several mappers take it
        // in their constructors, each mapper receives a separate instance rather than one shared
        // object.
        factoryOf(::GalviLinModelFactory)
        // Mappers for widget types outside any sub-package begin here. factoryOf(::X) passes the
        // primary constructor, and Koin resolves each of its parameters from the container. A new
        // constructor parameter therefore needs its type declared here or in an included module.
        // Otherwise resolution throws when the mapper is requested, not when this module is built.
        factoryOf(::SolroRiaDtoMapper)
        factoryOf(::BulletPointsDtoMapper)
        factoryOf(::CarouselDtoMapper)
        // One CommentingSectionDtoMapper is registered, while the parser list registers two
        // commenting-section parsers.
        factoryOf(::CommentingSectionDtoMapper)
        factoryOf(::RalraFenDtoMapper)
        factoryOf(::DataWrapperDtoMapper)
        factoryOf(::EmbeddedContentDtoMapper)
        factoryOf(::ExpandableTextDtoMapper)
        factoryOf(::ElreVanDtoMapper)
        factoryOf(::FormHearkenDtoMapper)
        factoryOf(::MelsaToDtoMapper)
        // Definitions are looked up by class. Two classes with similar names, such as
        // HeadLineDtoMapper and HeadLineLeadDtoMapper, are therefore separate definitions, and
        // each has to be listed on its own.
        factoryOf(::HeadLineDtoMapper)
        factoryOf(::HeadLineLeadDtoMapper)
        factoryOf(::ImageGalleryDtoMapper)
        factoryOf(::ImageSingleDtoMapper)
        factoryOf(::LeadImageDtoMapper)
        factoryOf(::LinkCarouselDtoMapper)
        factoryOf(::ListicleTitleDtoMapper)
        factoryOf(::MoreAboutDtoMapper)
        factoryOf(::PaywallInlineDtoMapper)
        factoryOf(::PianoContainerDtoMapper)
        factoryOf(::PianoInlineDtoMapper)
        factoryOf(::PodcastPodigeeDtoMapper)
        factoryOf(::PollsRiddleDtoMapper)
        factoryOf(::QuoteDtoMapper)
        factoryOf(::RecommendationsDtoMapper)
        factoryOf(::RelatedItemsDtoMapper)
        factoryOf(::SectionHeaderDtoMapper)
        factoryOf(::SectionHeaderLogoDtoMapper)
        factoryOf(::SectionPaginatedContentDtoMapper)
        factoryOf(::SocialDtoMapper)
        factoryOf(::TextBodyDtoMapper)
        factoryOf(::TextBoxDtoMapper)
        factoryOf(::TimestampDtoMapper)
        factoryOf(::TitleDtoMapper)
        factoryOf(::ToolInfogramDtoMapper)
        // TopicFmtOverviewDtoMapper is listed before TopListDtoMapper, the reverse of the import
        // order. The order of declarations inside a module does not affect resolution, because
        // lookup happens by type at injection time.
        factoryOf(::TopicFmtOverviewDtoMapper)
        factoryOf(::TopListDtoMapper)
        factoryOf(::TopThemenDtoMapper)
        // Ad mappers. They are registered in this module next to GalviLinModelFactory, and
        // Ads.createModule() is included above, so the types their constructors need from those
        // places resolve through the same container.
        factoryOf(::AdBrandStudioDtoMapper)
        factoryOf(::AdRingierDtoMapper)
        factoryOf(::AdTeadsDtoMapper)
        // AI article and author mappers come next. None of the definitions in this module carries
        // a qualifier, so any consumer asking for one of these types gets this single definition.
        factoryOf(::AiArticleQuestionsDtoMapper)
        factoryOf(::AiArticleSummaryDtoMapper)
        factoryOf(::AuthorHeadLineDtoMapper)
        factoryOf(::AuthorsDtoMapper)
        // The mappers from the common sub-package follow, still as plain factories. A widget
        // mapper that takes one of them in its constructor gets its own copy, so any state held
        // inside one is not seen by the others.
        factoryOf(::CommercialDtoMapper)
        factoryOf(::DateDtoMapper)
        factoryOf(::PersonalizationDtoMapper)
        factoryOf(::SponsorDtoMapper)
        // TargetContentTypeMapper has no parser of the same stem among the parser registrations
        // below. It is registered and resolved the same way as the Dto mappers.
        factoryOf(::TargetContentTypeMapper)
        // Recipe mappers, one per recipe class imported above.
        factoryOf(::RecipeIngredientsDtoMapper)
        factoryOf(::RecipeSourceDtoMapper)
        factoryOf(::RecipeTagsDtoMapper)
        // Sport mappers begin here. SportData.module and SportDomain.module are included above, so
        // constructor parameters of these classes that are declared in those modules resolve in
        // the same container.
        factoryOf(::SportBannerDtoMapper)
        factoryOf(::SportCompetitorsListDtoMapper)
        factoryOf(::SportEntityRelatedMatchesDtoMapper)
        factoryOf(::SportEntityScheduleDtoMapper)
        factoryOf(::SportGameStartDtoMapper)
        // The Heimspiel group runs from here through SportHeimspielWorldCupDtoMapper. Each class
        // is registered separately, so adding one class to this group does not make the others'
        // dependencies available to it.
        factoryOf(::SportHeimspielLineupsDtoMapper)
        factoryOf(::SportHeimspielLiveCenterDtoMapper)
        factoryOf(::SportHeimspielSolvoLinDtoMapper)
        factoryOf(::SportHeimspielRankingDtoMapper)
        factoryOf(::SportHeimspielResultDtoMapper)
        factoryOf(::SportHeimspielScheduleDtoMapper)
        factoryOf(::SportHeimspielStartingLineupDtoMapper)
        factoryOf(::SportHeimspielStartingListDtoMapper)
        factoryOf(::SportHeimspielStatisticsDtoMapper)
        factoryOf(::SportHeimspielWorldCupDtoMapper)
        factoryOf(::SportRecentBelreTroDtoMapper)
        factoryOf(::SportRefereeInfoDtoMapper)
        factoryOf(::SportRelatedEntitiesDtoMapper)
        // SportRelatedEntitiesItemDtoMapper is registered beside SportRelatedEntitiesDtoMapper.
        // Only SportRelatedEntitiesDtoParser appears on the parser side.
        factoryOf(::SportRelatedEntitiesItemDtoMapper)
        factoryOf(::SportRelatedMatchesDtoMapper)
        factoryOf(::SportStadiumInfoDtoMapper)
        factoryOf(::WelriTorDtoMapper)
        // Teaser mappers begin here. They follow the same factory rule: one new instance per
        // injection.
        factoryOf(::TeaserListItemDtoMapper)
        factoryOf(::TeaserStandardDtoMapper)
        factoryOf(::TeaserStandardHorizontalDtoMapper)
        factoryOf(::TeaserStandardVerticalDtoMapper)
        factoryOf(::TeaserStandardVerticalVideoDtoMapper)
        factoryOf(::TeaserToiCommercialDtoMapper)
        factoryOf(::TeaserToiDtoMapper)
        factoryOf(::TeaserToiMiddleDtoMapper)
        factoryOf(::TeaserToiVideoDtoMapper)
        // Video mappers close the mapper half of the module, one per video class imported from the
        // video sub-package.
        factoryOf(::VideoCarouselDtoMapper)
        factoryOf(::VideoPlayerDtoMapper)
        factoryOf(::VideoPlaylistDtoMapper)
        factoryOf(::VideoVimeoDtoMapper)
        factoryOf(::VideoYoutubeDtoMapper)
        factoryOf(::VideoZattooDtoMapper)
        // The parsers start here, grouped like the mappers: widget types outside a sub-package
        // first, then the ad, AI, author, common, recipe, sport, teaser and video groups. A parser
        // is registered under its own class, so it does not conflict with the mapper of the same
        // stem.
        factoryOf(::SolroRiaDtoParser)
        factoryOf(::BulletPointsDtoParser)
        factoryOf(::CarouselDtoParser)
        // Two commenting-section parsers, CommentingSectionDtoParser and
        // CommentingSectionCommentingDtoParser, are registered against the one
        // CommentingSectionDtoMapper above.
        factoryOf(::CommentingSectionDtoParser)
        factoryOf(::CommentingSectionCommentingDtoParser)
        factoryOf(::RalraFenDtoParser)
        factoryOf(::DataWrapperDtoParser)
        factoryOf(::EmbeddedContentDtoParser)
        // EntityHeaderDtoParser has no mapper with the same stem in this module. It is still
        // available for injection by type like every other entry.
        factoryOf(::EntityHeaderDtoParser)
        factoryOf(::ExpandableTextDtoParser)
        factoryOf(::ElreVanDtoParser)
        factoryOf(::FormHearkenDtoParser)
        factoryOf(::MelsaToDtoParser)
        factoryOf(::HeadLineDtoParser)
        factoryOf(::HeadLineLeadDtoParser)
        factoryOf(::ImageGalleryDtoParser)
        factoryOf(::ImageSingleDtoParser)
        factoryOf(::LeadImageDtoParser)
        factoryOf(::LinkCarouselDtoParser)
        factoryOf(::ListicleTitleDtoParser)
        factoryOf(::MoreAboutDtoParser)
        factoryOf(::PaywallInlineDtoParser)
        factoryOf(::PianoContainerDtoParser)
        factoryOf(::PianoInlineDtoParser)
        factoryOf(::PodcastPodigeeDtoParser)
        factoryOf(::PollsRiddleDtoParser)
        factoryOf(::QuoteDtoParser)
        factoryOf(::RecommendationsDtoParser)
        factoryOf(::RelatedItemsDtoParser)
        factoryOf(::SectionHeaderDtoParser)
        factoryOf(::SectionHeaderLogoDtoParser)
        factoryOf(::SectionPaginatedContentDtoParser)
        factoryOf(::SocialDtoParser)
        factoryOf(::TextBodyDtoParser)
        factoryOf(::TextBoxDtoParser)
        factoryOf(::TimestampDtoParser)
        factoryOf(::TitleDtoParser)
        factoryOf(::ToolInfogramDtoParser)
        // As on the mapper side, TopicFmtOverviewDtoParser is listed before TopListDtoParser. This
        // position has no effect on resolution.
        factoryOf(::TopicFmtOverviewDtoParser)
        factoryOf(::TopListDtoParser)
        factoryOf(::TopThemenDtoParser)
        // WidgetKindParser sits between the parsers for widget types outside a sub-package and the
        // sub-package ones, and it has no matching mapper. Being a factory, it is constructed anew
        // for each class that injects it.
        factoryOf(::WidgetKindParser)
        // The ad parsers mirror the three ad mappers above. Their constructor parameters resolve
        // from the same container, which includes Ads.createModule().
        factoryOf(::AdBrandStudioDtoParser)
        factoryOf(::AdRingierDtoParser)
        factoryOf(::AdTeadsDtoParser)
        factoryOf(::AiArticleQuestionsDtoParser)
        factoryOf(::AiArticleSummaryDtoParser)
        factoryOf(::AuthorHeadLineDtoParser)
        factoryOf(::AuthorsDtoParser)
        // The common parsers follow. This group has more entries than the common mappers:
        // LinkDtoParser and VideoDtoParser are registered without a mapper of the same stem.
        factoryOf(::CommercialDtoParser)
        factoryOf(::DateDtoParser)
        factoryOf(::LinkDtoParser)
        factoryOf(::PersonalizationDtoParser)
        factoryOf(::SponsorDtoParser)
        // VideoDtoParser belongs to the common sub-package, not the video sub-package. It is a
        // different class from the video parsers registered further down.
        factoryOf(::VideoDtoParser)
        factoryOf(::RecipeIngredientsDtoParser)
        factoryOf(::RecipeSourceDtoParser)
        factoryOf(::RecipeTagsDtoParser)
        // Sport parsers begin here, matching the sport mappers one for one except for the
        // related-entities item mapper, which has no parser counterpart.
        factoryOf(::SportBannerDtoParser)
        factoryOf(::SportCompetitorsListDtoParser)
        factoryOf(::SportEntityRelatedMatchesDtoParser)
        factoryOf(::SportEntityScheduleDtoParser)
        factoryOf(::SportGameStartDtoParser)
        factoryOf(::SportHeimspielLineupsDtoParser)
        factoryOf(::SportHeimspielLiveCenterDtoParser)
        factoryOf(::SportHeimspielSolvoLinDtoParser)
        factoryOf(::SportHeimspielRankingDtoParser)
        factoryOf(::SportHeimspielResultDtoParser)
        factoryOf(::SportHeimspielScheduleDtoParser)
        factoryOf(::SportHeimspielStartingLineupDtoParser)
        factoryOf(::SportHeimspielStartingListDtoParser)
        factoryOf(::SportHeimspielStatisticsDtoParser)
        factoryOf(::SportHeimspielWorldCupDtoParser)
        factoryOf(::SportRecentBelreTroDtoParser)
        factoryOf(::SportRefereeInfoDtoParser)
        factoryOf(::SportRelatedEntitiesDtoParser)
        factoryOf(::SportRelatedMatchesDtoParser)
        factoryOf(::SportStadiumInfoDtoParser)
        factoryOf(::WelriTorDtoParser)
        // PromoDtoParser opens the teaser group and has no mapper of the same stem in this module.
        factoryOf(::PromoDtoParser)
        factoryOf(::TeaserListItemDtoParser)
        factoryOf(::TeaserStandardDtoParser)
        factoryOf(::TeaserStandardHorizontalDtoParser)
        // TeaserStandardHybridDtoParser is a teaser parser with no mapper of the same stem among
        // the teaser mappers above.
        factoryOf(::TeaserStandardHybridDtoParser)
        factoryOf(::TeaserStandardVerticalDtoParser)
        factoryOf(::TeaserStandardVerticalVideoDtoParser)
        factoryOf(::TeaserToiCommercialDtoParser)
        factoryOf(::TeaserToiDtoParser)
        factoryOf(::TeaserToiMiddleDtoParser)
        factoryOf(::TeaserToiVideoDtoParser)
        // The video parsers end the module, one per video mapper registered above.
        factoryOf(::VideoCarouselDtoParser)
        factoryOf(::VideoPlayerDtoParser)
        factoryOf(::VideoPlaylistDtoParser)
        factoryOf(::VideoVimeoDtoParser)
        factoryOf(::VideoYoutubeDtoParser)
        // An import alone registers nothing. A new mapper or parser class only becomes injectable
        // once a factoryOf line for it is added to this block or to an included module.
        factoryOf(::VideoZattooDtoParser)
    }
}
