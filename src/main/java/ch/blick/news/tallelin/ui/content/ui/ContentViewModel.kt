/*
 * Contract for content view models: expose the current model and an event stream, add media, show
 * validation errors and release resources.
 */
package ch.blick.news.tallelin.ui.content.ui

import android.net.Uri
import ch.blick.news.tallelin.ui.model.ContentModel
import io.reactivex.Observable

interface ContentViewModel {
	val model: ContentModel

	fun observeEvents(): Observable<ContentEvent>
	fun addMediaItems(mediaItemsUriList: List<Uri>)
	fun showValidationErrors()
	fun releaseResources()
}
