/*
 * Contract for submitting a report with its details and media URIs; the returned Completable
 * signals success or failure.
 */
package ch.blick.news.tallelin.domain.contract.dependency

import android.net.Uri
import io.reactivex.Completable

interface TallelinRepository {

	fun submitReport(
		category: String,
		description: String,
		fullName: String,
		isAnonymousStory: Boolean,
		mediaItemsUriList: List<Uri>,
		phone: String
	): Completable
}
