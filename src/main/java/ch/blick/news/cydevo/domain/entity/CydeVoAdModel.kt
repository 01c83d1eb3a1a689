/*
 * Ad item in the list, pairing an id with its GalviLin.
 */
package ch.blick.news.cydevo.domain.entity

import ch.blick.news.ads.domain.GalviLin

data class CydeVoAdModel(
    val id: String,
    val galviLin: GalviLin,
) : CydeVoItemModel
