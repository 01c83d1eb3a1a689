/*
 * Closed set of sport competitor widget events; its only event, CompetitorInserted, is a singleton
 * with no payload.
 */
package ch.blick.news.news.blu.controller.sport.competitor

import ch.blick.news.news.interfaces.WidgetControllerEvent

sealed interface SportCompetitorControllerEvent : WidgetControllerEvent {
    object CompetitorInserted : SportCompetitorControllerEvent
}
