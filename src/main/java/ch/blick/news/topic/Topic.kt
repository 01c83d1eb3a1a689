package ch.blick.news.topic

import ch.blick.news.topic.di.provideTopicModule

object Topic {
    /**
     * Built on first access and reused for every later read.
     */
    val module by lazy { provideTopicModule() }
}
