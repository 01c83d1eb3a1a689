package ch.blick.news.topic.ui.add

/**
 * Function reference to [TopicAddViewModel.trackAddIconClick].
 */
class TrackTopicAddIconClickReference(private val receiver: TopicAddViewModel) : (String) -> Unit by receiver::trackAddIconClick
