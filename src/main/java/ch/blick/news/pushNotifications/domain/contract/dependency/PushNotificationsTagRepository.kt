/*
 * Declares the tag store contract: a snapshot of enabled tag names, single and bulk writes, and an
 * observable stream of the set.
 */
package ch.blick.news.pushNotifications.domain.contract.dependency

import io.reactivex.Observable

interface PushNotificationsTagRepository {

    fun getTags(): Set<String>
    fun replaceTags(tags: Set<String>)

    fun addTag(tag: String)
    fun removeTag(tag: String)

    fun addTags(tagsMap: Map<String, Boolean>)

    val tagsObservable: Observable<Set<String>>
}
