/*
 * Sorts a page's Metadata into kinds such as article, dossier, home, section, sport, premium,
 * video and livescore, and derives ad strings from them. Most article checks build on isArticle,
 * which leaves out dossiers. So a dossier is never counted as an article, premium, sport, video or
 * livescore page. getPageType and getSectionName combine these checks to give labels such as
 * "home", "article" or "overview".
 */
package ch.blick.news.news.domain.extensions

import ch.blick.news.news.domain.entity.page.Metadata

fun Metadata.getContentType(): String {
    // A dossier, with type "article" and context "dossier", fails isArticle and falls through to
    // "overview".
    return if (isArticle()) "article" else "overview"
}

fun Metadata.isArticle(): Boolean {
    return type == "article" && !isDossier()
}

fun Metadata.isLivescore(): Boolean {
    return isArticle() && targetContentType == Metadata.TargetContentType.LIVESCORE
}

fun Metadata.isDossier(): Boolean {
    return context == "dossier" && type == "article"
}

fun Metadata.isHome(): Boolean {
    return context == "home"
}

fun Metadata.isPremium(): Boolean {
    return isArticle() && isPlus == true
}

fun Metadata.isBlickPlusAbos(): Boolean {
    return path == "/blickplus/abos"
}

fun Metadata.isSportArticle(): Boolean {
    // A null path gives null here, and comparing with true turns that into false.
    return isArticle() && path?.contains("/sport/") == true
}

fun Metadata.isSportSection(): Boolean {
    return context == "section" && path?.endsWith("/sport/") == true
}

fun Metadata.isEntitySection(): Boolean {
    return context == "section" && targetContentType == Metadata.TargetContentType.ENTITY
}

fun Metadata.isVideoArticle(): Boolean {
    return isArticle() && targetContentType == Metadata.TargetContentType.VIDEO
}

fun Metadata.getSectionName(): String {
    // Home always gives "Home", whatever adChannel holds. Any other page with a null adChannel
    // falls back to "ROS".
    return if (isHome()) "Home" else adChannel ?: "ROS"
}

/**
 * The ad page type: "home" for the home page, otherwise the content type.
 */
fun Metadata.getPageType(): String {
    return if (isHome()) "home" else getContentType()
}
