/*
 * Exposes the topic-data Koin module, built lazily by provideTopicDataModule.
 */
package ch.blick.news.topicData

import ch.blick.news.topicData.di.provideTopicDataModule
import ch.blick.news.topicData.entity.parser.TopicEntityParser
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

object TopicData {
    private val m: Lazy<Module> = lazy { provideTopicDataModule() }
    private val topicEntityParser: Lazy<TopicEntityParser> = KoinJavaComponent.inject(TopicEntityParser::class.java)

    /**
     * The first call builds the module; later calls return that same instance, and the default
     * lazy mode synchronizes concurrent first calls.
     */
    fun getLazyModule(): Module {
        return m.value
    }
}
