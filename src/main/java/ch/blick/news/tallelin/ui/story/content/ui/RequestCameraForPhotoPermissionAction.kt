/*
 * Emitted when photo is clicked without CAMERA permission; the answer returns through
 * onCameraPhotoPermissionResult.
 */
package ch.blick.news.tallelin.ui.story.content.ui

object RequestCameraForPhotoPermissionAction : StoryContentViewModelAction()
