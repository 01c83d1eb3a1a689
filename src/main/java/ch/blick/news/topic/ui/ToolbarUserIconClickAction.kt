/*
 * No-argument callback that forwards a toolbar user icon click to TopicViewModel.onUserIconClick.
 */
package ch.blick.news.topic.ui

class ToolbarUserIconClickAction(private val viewModel: TopicViewModel) : () -> Unit {
    override fun invoke() = onUserIconClick()

    fun onUserIconClick() {
        viewModel.onUserIconClick()
    }
}
