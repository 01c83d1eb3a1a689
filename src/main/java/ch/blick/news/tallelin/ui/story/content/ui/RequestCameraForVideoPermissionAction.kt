/*
 * Emitted when video is clicked without CAMERA permission; the answer returns through
 * onCameraVideoPermissionResult.
 */
package ch.blick.news.tallelin.ui.story.content.ui

object RequestCameraForVideoPermissionAction : StoryContentViewModelAction()
