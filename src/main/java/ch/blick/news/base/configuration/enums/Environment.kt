/*
 * Two environment values, so an exhaustive when over them needs exactly two branches.
 */
package ch.blick.news.base.configuration.enums

enum class Environment {
    PRODUCTION, STAGING
}
