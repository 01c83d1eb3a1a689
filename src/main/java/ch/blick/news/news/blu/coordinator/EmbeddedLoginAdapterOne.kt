/*
 * Exposes a WidgetCoordinator, held as Any, as a string callback that passes each embedded content
 * id to its login emission.
 */
package ch.blick.news.news.blu.coordinator

// ADAPTER: EmbeddedLogin
internal class EmbeddedLoginAdapterOne(private val receiver: Any): (String) -> Unit {
    fun forwardEmbeddedLogin(embeddedContentId: String) {
        (receiver as WidgetCoordinator).emitGoToLoginFromEmbeddedContent(embeddedContentId)
    }

    override fun invoke(e: String) {
        forwardEmbeddedLogin(e)
    }
}
