/*
 * Reduces a tag-to-flag map to the names whose flag is true.
 */
package ch.blick.news.pushNotifications.domain.entity

fun Map<String, Boolean>.filterEnabledTags(): Set<String> {
    return filter { (_, isEnabled) -> isEnabled }.keys
}
