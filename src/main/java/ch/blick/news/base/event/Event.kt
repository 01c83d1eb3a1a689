/*
 * Declares an empty marker interface that event types can implement.
 */
package ch.blick.news.base.event

interface Event
