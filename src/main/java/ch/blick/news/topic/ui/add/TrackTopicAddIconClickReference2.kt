package ch.blick.news.topic.ui.add

/**
 * Function reference to [TopicAddViewModel.trackTopicAddIconClick].
 */
class TrackTopicAddIconClickReference2(private val receiver: TopicAddViewModel) : (String) -> Unit by receiver::trackTopicAddIconClick
