// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): why no identifier could be had.
package com.ringpublishing.tracking

enum class TrackingIdentifierError {
    REQUEST_FAILED,
    RESPONSE_ERROR,
}
