/*
 * No-argument callback forwarding a toolbar back click to TopicViewModel.onBackClick.
 */
package ch.blick.news.topic.ui

class ToolbarBackClickAction(private val viewModel: TopicViewModel) : () -> Unit {
    override fun invoke() = onBackClick()

    fun onBackClick() {
        viewModel.onBackClick()
    }
}
