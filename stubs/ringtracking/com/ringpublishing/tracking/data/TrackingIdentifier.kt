// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): the user's tracking identifier.
package com.ringpublishing.tracking.data

import java.util.Date

data class TrackingIdentifier(
    val identifier: String,
    val expirationDate: Date,
)
