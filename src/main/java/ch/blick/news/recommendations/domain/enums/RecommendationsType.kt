/*
 * Names each kind of recommendation request; deboosted IDs and user advice are stored per value.
 */
package ch.blick.news.recommendations.domain.enums

enum class RecommendationsType {
    ARTICLE,
    BITES_FASTLANE,
    CHUNKS,
    MOST_READ,
    PLUS_CAROUSEL_HOME,
    PLUS_CAROUSEL_SPORT,
    VIDEO_EMBEDDED,
    VIRAL_VIDEOS_HOME,
    VIRAL_VIDEOS_SPORT
}
