/*
 * Stateless singleton item, so all references share one instance.
 */
package ch.blick.news.cydevo.domain.entity

internal object CydeVoEndModel : CydeVoItemModel
