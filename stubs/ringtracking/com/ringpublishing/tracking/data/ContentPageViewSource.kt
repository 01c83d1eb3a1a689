// Stand-in for the Ring Publishing tracking SDK (com.ringpublishing:tracking, not served): where a content page view came from.
package com.ringpublishing.tracking.data

enum class ContentPageViewSource(val value: String) {
    DEFAULT("general"),
}
