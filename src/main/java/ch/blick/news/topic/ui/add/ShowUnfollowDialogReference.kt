package ch.blick.news.topic.ui.add

/**
 * Function reference to [TopicAddViewModel.showUnfollowDialog].
 */
class ShowUnfollowDialogReference(private val receiver: TopicAddViewModel) : (String) -> Unit by receiver::showUnfollowDialog
