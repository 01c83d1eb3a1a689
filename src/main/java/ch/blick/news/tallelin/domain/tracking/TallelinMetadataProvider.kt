/*
 * Holds one tracking Metadata that is built on first read and reused by that instance; because the
 * provider is registered as a factory, each injection gets its own instance.
 */
package ch.blick.news.tallelin.domain.tracking

import ch.blick.news.news.domain.entity.page.Metadata

class TallelinMetadataProvider {

	val metadata: Metadata by lazy {
		Metadata(
			null, null, null, null, null,
			Metadata.Commenting(null, false, false), null, null, "/tallelin", null,
			null, null, null, null, false,
			null, null, null, null, null,
			null, null, null, null, "/tallelin",
			null, null, null, null, null,
			"blick", null, null, "Tallelin", null,
			null
		)
	}
}
