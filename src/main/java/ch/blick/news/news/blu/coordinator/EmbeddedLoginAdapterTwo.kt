package ch.blick.news.news.blu.coordinator

// ADAPTER: EmbeddedLogin
internal class EmbeddedLoginAdapterTwo(private val receiver: Any): (String) -> Unit {
    /**
     * The string passes through unchanged; a non-WidgetCoordinator receiver throws
     * ClassCastException when called.
     */
    fun forwardEmbeddedLogin(p0: String) {
        (receiver as WidgetCoordinator).emitGoToLoginFromEmbeddedContent(p0)
    }

    override fun invoke(e: String) {
        forwardEmbeddedLogin(e)
    }
}
