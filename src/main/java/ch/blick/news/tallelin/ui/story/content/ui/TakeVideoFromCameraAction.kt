/*
 * Asks the camera to record into this file, which the view model holds as pending.
 */
package ch.blick.news.tallelin.ui.story.content.ui

import java.io.File

data class TakeVideoFromCameraAction(val file: File) : StoryContentViewModelAction()
