// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): one tracked event.
package com.ringpublishing.tracking.data

data class Event(
    val analyticsSystemName: String,
    val name: String,
    val eventParameters: Map<String, Any?> = emptyMap(),
)
