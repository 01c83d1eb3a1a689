/*
 * A TextBoxEvent that pairs a Link with a TextBoxViewModel, and equality compares both.
 */
package ch.blick.news.widgets.widgets.textbox.ui

import ch.blick.news.base.interfaces.Link

data class TextBoxBodyLinkClickEvent(
    val link: Link,
    val viewModel: TextBoxViewModel,
) : TextBoxEvent
