/*
 * Describes a screen's widget view models in one of three layouts, each exposing every widget as
 * one flat list through widgetViewModels.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

sealed interface ScreenViewModels {

    val widgetViewModels: List<WidgetViewModel>

    data class FlattenList(
        override val widgetViewModels: List<WidgetViewModel>,
    ) : ScreenViewModels

    data class Tabs(
        val currentTabIndex: Int,
        val headerViewModels: List<WidgetViewModel>,
        val tabsViewModels: List<ScreenViewModels>,
    ) : ScreenViewModels {

        /**
         * Header widgets come first, then each tab's widgets in tab order, flattening nested tabs
         * recursively.
         */
        override val widgetViewModels: List<WidgetViewModel>
            get() = headerViewModels + tabsViewModels.flatMap { it.widgetViewModels }
    }

    data class VideoOnly(
        val scrollableViewModels: List<WidgetViewModel>,
        val stickyVideoPlayerViewModel: VideoPlayerViewModel,
    ) :ScreenViewModels {

        /**
         * The sticky player always leads the flat list.
         */
        override val widgetViewModels: List<WidgetViewModel>
            get() = listOf(stickyVideoPlayerViewModel) + scrollableViewModels
    }
}
