/*
 * A TextBoxViewModelAction singleton that has no state, so every use shares one instance.
 */
package ch.blick.news.widgets.widgets.textbox.ui

object CollapseAction : TextBoxViewModelAction()
