/*
 * Action that asks the UI to open a URL; the terms link uses it.
 */
package ch.blick.news.tallelin.ui.story.contactinfo.ui

import okhttp3.HttpUrl

internal data class OpenUrlAction(val url: HttpUrl) : StoryContactInfoViewModelAction()
