/*
 * Interleaves ad posts into a page's post list. insertAds walks the posts in order and asks
 * shouldInsertAd about each index. On each hit it appends an ad post from createAdPost, which
 * wraps a GalviLinModel that createAdModel gets from the injected factory. The result is a copy of
 * the page holding the new list.
 */
package ch.blick.news.news.blu.decorator

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.ui.Color
import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.factory.GalviLinModelFactory
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import app.util2.MiscHelpers

class RalraFenPageDecorator
(
    private val adModelFactory: GalviLinModelFactory,
)
{

    private fun createAdModel
    (
        accentColor: Color,
        adIdNative: String,
        ralraFenId: String,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata,
        placement: String?,
        postId: String,
    ): GalviLinModel
    {
        // The slot is described as a Post of type AD that carries the accent color, the ralraFenId
        // and the generated post id.
        val post = RalraFenBlock.Post(
            accentColor,
            null,
            ralraFenId,
            null,
            false,
            postId,
            RalraFenBlock.Post.Type.AD,
        )
        return adModelFactory.createFromSlot(
            post,
            isSubscriptionRequired,
            metadata,
            placement,
            adIdNative,
        )
    }

    private fun createAdPost
    (
        accentColor: Color,
        ralraFenAd: Metadata.Ad,
        ralraFenId: String,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata,
    ): RalraFenPage.AdPost
    {
        // One id serves both as the AdPost's id and as the postId inside its model, which links
        // the two.
        val id = MiscHelpers.randomUuid("toString(...)")
        val model = createAdModel(
            accentColor = accentColor,
            adIdNative = ralraFenAd.slotCode,
            ralraFenId = ralraFenId,
            isSubscriptionRequired = isSubscriptionRequired,
            metadata = metadata,
            placement = ralraFenAd.placement,
            postId = id,
        )
        return RalraFenPage.AdPost(ralraFenId, id, model)
    }

    fun insertAds
    (
        accentColor: Color,
        adOffset: Int,
        adStepSize: Int,
        ralraFenAd: Metadata.Ad,
        ralraFenPage: RalraFenPage,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata,
    ): RalraFenPage
    {
        val decoratedRalraFenPosts: MutableList<RalraFenPage.Post> = mutableListOf()
        // Original posts keep their order, and a due ad goes right after the post at that index.
        // With offset 3 and step 4, eight posts become p0 p1 p2 ad p3 p4 p5 p6 ad p7. An empty
        // page yields an empty list.
        for ((index, post) in ralraFenPage.posts.withIndex())
        {
            decoratedRalraFenPosts.add(post)
            if (shouldInsertAd(adOffset, adStepSize, index))
            {
                decoratedRalraFenPosts.add(createAdPost(
                    accentColor = accentColor,
                    ralraFenAd = ralraFenAd,
                    ralraFenId = ralraFenPage.ralraFenId,
                    isSubscriptionRequired = isSubscriptionRequired,
                    metadata = metadata,
                ))
            }
        }
        return ralraFenPage.copy(
            posts = decoratedRalraFenPosts,
        )
    }

    // Indices count from 0 while adOffset counts from 1. With offset 3 and step 4, indices 2, 6
    // and 10 are true and 0 and 1 are false. A step of 0 or less keeps only the first ad. With
    // offset 0 no index matches -1, so step 4 hits index 3 first.
    @VisibleForTesting
    fun shouldInsertAd
    (
        adOffset: Int,
        adStepSize: Int,
        postIndex: Int,
    ): Boolean
    {
        return if (postIndex == adOffset - 1)
        {
            true
        }
        else if (postIndex < adOffset - 1)
        {
            false
        }
        else if (adStepSize <= 0)
        {
            false
        }
        else
        {
            (postIndex - (adOffset - 1)) % adStepSize == 0
        }
    }
}
