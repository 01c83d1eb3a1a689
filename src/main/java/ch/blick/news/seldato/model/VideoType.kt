/*
 * isLive is true for DVR and LIVE_REGULAR; isVod is true only for VOD.
 */
package ch.blick.news.seldato.model

enum class VideoType {
    DVR, LIVE_REGULAR, VOD;

    val isLive by lazy { this == DVR || this == LIVE_REGULAR }
    val isVod by lazy { this == VOD }
}
