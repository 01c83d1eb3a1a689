/*
 * Commands the view model emits; one carries JavaScript source to inject.
 */
package ch.blick.news.widgets.ui.customview.cmpawarewebview

sealed interface CmpAwareWebViewModelAction {

  data class InjectJavascriptCode(val jsCode: String) : CmpAwareWebViewModelAction
}
