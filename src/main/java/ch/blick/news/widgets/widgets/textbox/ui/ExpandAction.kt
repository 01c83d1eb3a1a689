/*
 * A TextBoxViewModelAction singleton that carries no data, with one instance app-wide.
 */
package ch.blick.news.widgets.widgets.textbox.ui

object ExpandAction : TextBoxViewModelAction()
