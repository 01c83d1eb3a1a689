/*
 * Builds a bite's share text: its title, a newline, then its UTM-tagged share URL for the sharing
 * app.
 */
package ch.blick.news.cydevo.ui.provider

import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel

class CydeVoShareMessageProvider(
    private val shareUrlProvider: CydeVoShareUrlProvider
) {
    fun createShareMessage(
        applicationPackageName: String,
        sharedBite: CydeVoBiteModel
    ) =
        "${sharedBite.title}\n${shareUrlProvider.buildShareUrl(applicationPackageName, sharedBite.articleId)}"
}
