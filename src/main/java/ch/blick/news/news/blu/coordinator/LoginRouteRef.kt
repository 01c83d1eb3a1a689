/*
 * Callable that hands each string it gets to WidgetCoordinator.emitGoToLoginFromEmbeddedContent,
 * for use as a (String) -> Unit callback.
 */
package ch.blick.news.news.blu.coordinator

internal class LoginRouteRef
(
    private val coordinator: WidgetCoordinator,
) : (String) -> Unit
{
    override operator fun invoke(content: String)
    {
        onEmbeddedLogin(content)
    }

    private fun onEmbeddedLogin(content: String)
    {
        coordinator.emitGoToLoginFromEmbeddedContent(content)
    }
}
