/*
 * Keeps a fixed set of widget types, built once when the object is first used and never changed
 * afterwards.
 */
package ch.blick.news.widgets.config

import ch.blick.news.widgets.enums.WidgetType

object WidgetUiConfiguration {
    /**
     * Being a Set, contains() on any type not listed here returns false and order carries no
     * meaning; to support a new WidgetType it must be added to this list, and listing one twice
     * still leaves a single entry.
     */
    val supportedWidgetTypes: Set<WidgetType> = setOf(
        WidgetType.AD_WELCOME,
        WidgetType.CAROUSEL,
        WidgetType.DATA_WRAPPER,
        WidgetType.EMBEDDED_CONTENT,
        WidgetType.FORM_HEARKEN,
        WidgetType.FORM_IO,
        WidgetType.IMAGE_GALLERY,
        WidgetType.PIANO_INLINE,
        WidgetType.PODCAST_PODIGEE,
        WidgetType.POLLS_RIDDLE,
        WidgetType.FENTENO_CONTAINER,
        WidgetType.RINGIER_AD,
        WidgetType.RINGIER_AD_TEADS,
        WidgetType.SOCIAL,
        WidgetType.SPORT_HEIMSPIEL_LINEUPS,
        WidgetType.SPORT_HEIMSPIEL_LIVE_CENTER,
        WidgetType.SPORT_HEIMSPIEL_LIVE_TICKER,
        WidgetType.SPORT_HEIMSPIEL_RANKING,
        WidgetType.SPORT_HEIMSPIEL_RESULT,
        WidgetType.SPORT_HEIMSPIEL_SCHEDULE,
        WidgetType.SPORT_HEIMSPIEL_STARTING_LINEUP,
        WidgetType.SPORT_HEIMSPIEL_STARTING_LIST,
        WidgetType.SPORT_HEIMSPIEL_STATISTICS,
        WidgetType.SPORT_HEIMSPIEL_WORLD_CUP,
        WidgetType.SPOTIFY,
        WidgetType.TOOL_INFOGRAM,
        WidgetType.VIDEO_PLAYER,
        WidgetType.VIDEO_VIMEO,
        WidgetType.VIDEO_YOUTUBE
    )
}
