/*
 * Sealed item type, so a when over its implementations can be exhaustive.
 */
package ch.blick.news.cydevo.domain.entity

sealed interface CydeVoItemModel
