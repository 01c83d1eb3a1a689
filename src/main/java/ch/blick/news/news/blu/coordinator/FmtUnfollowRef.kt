/*
 * Callable that hands each string it gets straight to WidgetCoordinator.emitShowFmtUnfollowDialog,
 * for use as a (String) -> Unit callback.
 */
package ch.blick.news.news.blu.coordinator

internal class FmtUnfollowRef
(
    private val coordinator: WidgetCoordinator,
) : (String) -> Unit
{
    override operator fun invoke(content: String)
    {
        onFmtUnfollowRequest(content)
    }

    private fun onFmtUnfollowRequest(content: String)
    {
        coordinator.emitShowFmtUnfollowDialog(content)
    }
}
