/*
 * Names the two runs that getRun chooses between for ski events.
 */
package ch.blick.news.sport.domain.extensions

enum class SkiRun {
    FIRST, SECOND
}
