/*
 * Maps a ContentType to a ready ContentView. create turns the given context into a LayoutInflater
 * and hands off to createView, which inflates the view-binding layout for that type and wraps the
 * binding in the matching view class.
 */
package ch.blick.news.tallelin.ui.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ch.blick.news.tallelin.ui.content.community.ui.CommunityContentView
import ch.blick.news.tallelin.ui.content.news.ui.NewsContentView
import ch.blick.news.tallelin.ui.content.tip.ui.TipContentView
import ch.blick.news.tallelin.ui.content.ui.ContentView
import ch.blick.news.tallelin.ui.databinding.TallelinCommunityContentBinding
import ch.blick.news.tallelin.ui.databinding.TallelinNewsContentBinding
import ch.blick.news.tallelin.ui.databinding.TallelinTipContentBinding
import ch.blick.news.tallelin.ui.model.ContentType

/**
 * Factory for creating [ContentView] instances.
 *
 * It is responsible for creating views of different types, based on the [ContentType].
 */
class ContentViewFactory {

    fun create(contentType: ContentType, context: Context, parent: ViewGroup): ContentView {
        return createView(contentType, LayoutInflater.from(context), parent)
    }

    private fun createView(contentType: ContentType, inflater: LayoutInflater, parent: ViewGroup): ContentView {
        // The when has no else branch and covers every ContentType constant, so a new constant
        // stops compilation here until it gets a branch.
        return when (contentType) {
            ContentType.COMMUNITY -> {
                // Passing false leaves the inflated root detached from parent, which only supplies
                // layout params, so the caller must add the view itself.
                val binding = TallelinCommunityContentBinding.inflate(inflater, parent, false)
                CommunityContentView(binding)
            }

            ContentType.NEWS -> {
                val binding = TallelinNewsContentBinding.inflate(inflater, parent, false)
                NewsContentView(binding)
            }

            ContentType.TIP -> {
                val binding = TallelinTipContentBinding.inflate(inflater, parent, false)
                TipContentView(binding)
            }
        }
    }
}
