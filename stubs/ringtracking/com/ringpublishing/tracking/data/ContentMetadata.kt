// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): what a content page is.
package com.ringpublishing.tracking.data

import java.net.URL

data class ContentMetadata(
    val publicationId: String,
    val publicationUrl: URL,
    val sourceSystemName: String,
    val contentWasPaidFor: Boolean,
    val contentId: String,
)
