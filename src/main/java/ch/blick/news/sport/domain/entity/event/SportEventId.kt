/*
 * Gives the String identifier of a sport event a readable type name.
 */
package ch.blick.news.sport.domain.entity.event

typealias SportEventId = String
