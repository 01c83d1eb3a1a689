// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): scroll state of a content page.
package com.ringpublishing.tracking.data

data class KeepAliveContentStatus(
    val contentOffset: Int,
    val contentSize: ContentSize,
)
