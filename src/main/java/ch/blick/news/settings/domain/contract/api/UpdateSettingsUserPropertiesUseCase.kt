/*
 * Contract for an operation with no arguments, called like a function, that returns nothing.
 */
package ch.blick.news.settings.domain.contract.api

interface UpdateSettingsUserPropertiesUseCase {

    operator fun invoke()
}
