/*
 * Callable that hands each string it gets straight to WidgetCoordinator.emitShowFmtSettingsDialog,
 * for use as a (String) -> Unit callback.
 */
package ch.blick.news.news.blu.coordinator

internal class FmtSettingsRef
(
    private val coordinator: WidgetCoordinator,
) : (String) -> Unit
{
    override operator fun invoke(content: String)
    {
        onFmtSettingsRequest(content)
    }

    private fun onFmtSettingsRequest(content: String)
    {
        coordinator.emitShowFmtSettingsDialog(content)
    }
}
