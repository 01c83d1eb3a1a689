/*
 * Defines the one-shot commands the debug view model pushes to its view: clipboard copy, file
 * creation, sharing, the environment picker and an app reload.
 */
package ch.blick.news.debug.ui

import android.net.Uri

internal sealed interface DebugViewModelAction {
    class CopyTextToClipboard(val label: String, val text: String) : DebugViewModelAction

    data class CreateLogcatFileOnStorageFramework(
        val mimeType: String,
        val title: String,
    ) : DebugViewModelAction

    data class ShareUri(val uri: Uri) : DebugViewModelAction

    data class ShowChangePianoEnvironmentDialog(val pianoEnvironmentNames: List<String>) : DebugViewModelAction

    object ReloadApp : DebugViewModelAction
}
