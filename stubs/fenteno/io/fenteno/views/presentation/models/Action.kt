// Stand-in for the paywall SDK io.fenteno (not served): an action of a presentation. The stand-in runs only
// navigate: it opens the URL in the app that handles it.
package io.fenteno.views.presentation.models

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import io.fenteno.ext.ActionType
import io.fenteno.managers.PLYManager
import kotlinx.parcelize.Parcelize

@Parcelize
data class Action(
    val type: ActionType,
    val url: String? = null,
) : Parcelable {
    fun start() {
        val context = PLYManager.getSafeContext() ?: return
        if (type == ActionType.navigate && url != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
