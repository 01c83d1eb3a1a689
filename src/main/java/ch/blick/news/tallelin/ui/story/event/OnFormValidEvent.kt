/*
 * A story event holding a nullable content type, a description and media URIs.
 */
package ch.blick.news.tallelin.ui.story.event

import android.net.Uri
import ch.blick.news.tallelin.ui.model.ContentType

data class OnFormValidEvent(val contentType: ContentType?, val description: String, val mediaItemsUriList: List<Uri>) : StoryEvent
