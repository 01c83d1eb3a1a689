/*
 * Sealed root of every action the story view model pushes through its actions stream.
 */
package ch.blick.news.tallelin.ui.story.content.ui

sealed class StoryContentViewModelAction
