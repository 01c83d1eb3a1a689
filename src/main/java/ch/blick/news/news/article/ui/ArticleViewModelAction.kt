/*
 * Defines the closed set of ViewModelAction commands that an article screen's UI can be asked to
 * carry out: snackbars, clipboard copy, sharing, dialogs, the Piano overlay, gamification button
 * states and several login routes. Because the interface is sealed, a `when` over it can be
 * exhaustive without an else branch.
 */
package ch.blick.news.news.article.ui

import androidx.annotation.StringRes
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.base.ui.ViewModelAction
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.ui.snackbar.SnackbarAction
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

sealed interface ArticleViewModelAction : ViewModelAction {
    /**
     * This is a plain class rather than a data class, so two snackbars with the same arguments are
     * compared by identity. Because formatArgs has a default but comes first, callers that skip it
     * must pass messageResId by name.
     */
    class ShowSnackbar(
        val formatArgs: Array<Any> = emptyArray(),
        @StringRes val messageResId: Int,
        val snackbarAction: SnackbarAction? = null
    ): ArticleViewModelAction
    data class CopyTextToClipboard(val label: String, val text: String): ArticleViewModelAction
    data class ShowShareDialog(val articleUrl: String, val source: String): ArticleViewModelAction

    data object ShowGiftLinkSharingDialog: ArticleViewModelAction
    data object CloseGiftLinkSharingDialog: ArticleViewModelAction
    data object ShowAboShopDialog: ArticleViewModelAction
    /**
     * Extend and collapse carry withAnimation so the UI can switch state instantly or animated,
     * while hiding takes no flag.
     */
    data class ExtendGamificationButton(val withAnimation: Boolean): ArticleViewModelAction
    data class CollapseGamificationButton(val withAnimation: Boolean): ArticleViewModelAction
    data object HideGamificationButton: ArticleViewModelAction

    /**
     * Differs from the overlay variant only by moduleName, and Metadata may be null in every login
     * action.
     */
    data class GoToLoginFromPianoInline(
        val metadata: Metadata?,
        val moduleName: String?,
        val pianoTemplateEvent: PianoTemplateEvent,
    ): ArticleViewModelAction

    data class GoToLoginFromPianoOverlay(
        val metadata: Metadata?,
        val pianoTemplateEvent: PianoTemplateEvent,
    ): ArticleViewModelAction

    data class ShowPianoOverlay(val event: Event<ShowTemplate>): ArticleViewModelAction
    data object ClosePianoOverlay: ArticleViewModelAction

    data class GoToLogin(
        val loginCase: String,
        val metadata: Metadata?,
        val source: String,
    ): ArticleViewModelAction

    data class GoToEmbeddedContentLogin(
        val embeddedContentId: String,
        val metadata: Metadata?,
    ): ArticleViewModelAction

    data class GoToLoginFromFenteno(
        val metadata: Metadata?,
        val paywallActionInfo: PaywallActionInfo,
        val pianoExperienceId: String?,
    ): ArticleViewModelAction
}
