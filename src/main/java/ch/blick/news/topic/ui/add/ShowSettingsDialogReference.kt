package ch.blick.news.topic.ui.add

/**
 * Function reference to [TopicAddViewModel.showSettingsDialog].
 */
class ShowSettingsDialogReference(private val receiver: TopicAddViewModel) : (String) -> Unit by receiver::showSettingsDialog
