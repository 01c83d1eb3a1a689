/*
 * Emitted when the active content form reports a media-item add click.
 */
package ch.blick.news.tallelin.ui.story.content.ui

object ShowMediaPickerDialogAction : StoryContentViewModelAction()
