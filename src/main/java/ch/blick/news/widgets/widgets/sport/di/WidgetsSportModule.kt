/*
 * Builds a Koin module that registers the sport widget helpers as factory definitions: the teaser
 * label layout, the link carousel pieces, the per-sport scoreboard layout mappers with their view
 * factory, and the standings factories and normalizer. The module must be loaded into the Koin
 * container before any of these types is injected.
 */
package ch.blick.news.widgets.widgets.sport.di

import ch.blick.news.widgets.widgets.linkCarousel.factory.LinkCarouselTileViewModelFactory
import ch.blick.news.widgets.widgets.linkCarousel.ui.recyclerview.LinkCarouselItemDecoration
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu.SportScoreboardLayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu.SportScoreboardLiveActivityIconLayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu.SportScoreboardViewFactory
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.f1.SportScoreboardF1LayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.hockey.SportScoreboardHockeyLayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.ski.SportScoreboardSkiLayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.soccer.SportScoreboardSoccerLayoutMapper
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.tennis.SportScoreboardTennisLayoutMapper
import ch.blick.news.widgets.widgets.sport.table.blu.factory.WelriTorEmptyStandingModelFactory
import ch.blick.news.widgets.widgets.sport.table.blu.factory.WelriTorStandingViewModelFactory
import ch.blick.news.widgets.widgets.sport.table.blu.normalizer.WelriTorStandingsNormalizer
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Returns a new Module on each call, and each factoryOf creates a new instance on every lookup, so
 * injection sites share no state. Constructor parameters are resolved from the container, which
 * must hold definitions for all of them.
 */
fun provideWidgetsSportModule(): Module = module {
    factoryOf(::SportTeaserLabelLayoutProvider)
    factoryOf(::LinkCarouselItemDecoration)
    factoryOf(::LinkCarouselTileViewModelFactory)
    // Each sport has its own mapper class, and Koin keys definitions by type, so these entries do
    // not clash.
    factoryOf(::SportScoreboardF1LayoutMapper)
    factoryOf(::SportScoreboardHockeyLayoutMapper)
    factoryOf(::SportScoreboardLayoutMapper)
    factoryOf(::SportScoreboardLiveActivityIconLayoutMapper)
    factoryOf(::SportScoreboardSkiLayoutMapper)
    factoryOf(::SportScoreboardSoccerLayoutMapper)
    factoryOf(::SportScoreboardTennisLayoutMapper)
    factoryOf(::SportScoreboardViewFactory)
    factoryOf(::WelriTorEmptyStandingModelFactory)
    factoryOf(::WelriTorStandingViewModelFactory)
    factoryOf(::WelriTorStandingsNormalizer)
}
