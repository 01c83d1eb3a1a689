/*
 * Holds a fixed one-element set of topic keys, exposed as defaults.
 */
package ch.blick.news.onboarding

object OnboardingConstants {
    val defaultTopics = setOf("breaking_news")
}
