/*
 * Registers the article-share tracker and the share message, URL and UTM parameter providers
 * together in one Koin module.
 */
package ch.blick.news.news.article.share.di

import ch.blick.news.news.article.share.blu.provider.ArticleShareMessageProvider
import ch.blick.news.news.article.share.blu.provider.ArticleShareUrlProvider
import ch.blick.news.news.article.share.blu.provider.ArticleUtmParametersProvider
import ch.blick.news.news.article.share.tracking.ArticleShareTracker
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun provideArticleShareModule(): Module = module {

    // Each factoryOf entry builds a new instance on every request and resolves its constructor
    // arguments from the Koin graph.
    factoryOf(::ArticleShareTracker)

    factoryOf(::ArticleShareMessageProvider)

    factoryOf(::ArticleShareUrlProvider)

    factoryOf(::ArticleUtmParametersProvider)

}
