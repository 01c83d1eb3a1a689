/*
 * Forwards each new Layout it receives to TopicViewModel.updateLayout, serving as a plain
 * callback.
 */
package ch.blick.news.topic.ui

class LayoutSetter(private val viewModel: TopicViewModel) : (TopicFragment.Layout) -> Unit {
    override fun invoke(newLayout: TopicFragment.Layout) = applyLayout(newLayout)

    fun applyLayout(newLayout: TopicFragment.Layout) {
        viewModel.updateLayout(newLayout)
    }
}
