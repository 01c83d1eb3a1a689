package ch.blick.news.topic

import ch.blick.news.topic.di.topicModule

object Topic {
    /**
     * Built on first access and reused for every later read.
     */
    val module by lazy { topicModule() }
}
