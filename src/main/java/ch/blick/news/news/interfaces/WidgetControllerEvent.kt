/*
 * Empty marker interface that typed widget controller events implement, adding no members.
 */
package ch.blick.news.news.interfaces

interface WidgetControllerEvent
