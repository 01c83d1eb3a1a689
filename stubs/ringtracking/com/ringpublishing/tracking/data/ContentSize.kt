// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): the measured content size.
package com.ringpublishing.tracking.data

data class ContentSize(
    val width: Int,
    val height: Int,
)
