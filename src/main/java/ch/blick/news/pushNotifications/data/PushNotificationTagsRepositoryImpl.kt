/*
 * Mirrors the OneSignal user's tags as a set of enabled tag names, writing flags through the
 * OneSignal user API and reading all tags back from it each time. Every mutating method writes
 * first and then re-reads the tags to push a fresh set into a behavior subject. Observers
 * therefore get the current set on subscription and again after each change. Flags are stored as
 * the strings "1" and "0", and any value other than "1" reads as disabled.
 */
package ch.blick.news.pushNotifications.data

import androidx.annotation.VisibleForTesting

import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository
import ch.blick.news.pushNotifications.domain.entity.filterEnabledTags

import com.onesignal.OneSignal

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class PushNotificationTagsRepositoryImpl : PushNotificationsTagRepository {
    companion object {
        // OneSignal stores tag flags as "1" (enabled) and "0" (disabled)
        private const val TAG_VALUE_ON = "1"
        private const val TAG_VALUE_OFF = "0"
    }

    /**
     * Created on first access and seeded with the tags read at that moment, so a subscriber never
     * waits for a first change.
     */
    private val tagsSubject: Subject<Set<String>> by lazy { BehaviorSubject.createDefault(getTags()) }

    private fun notifyTagsChanged() {
        tagsSubject.onNext(getTags())
    }

    override fun getTags(): Set<String> = tagFlags.filterEnabledTags()

    override fun replaceTags(tags: Set<String>) {
        // Only writes each given tag as enabled; stored tags not in the set keep their current
        // values.
        addTags(tags.associateWith { true })
    }

    override fun addTag(tag: String) {
        OneSignal.User.addTag(tag, TAG_VALUE_ON)
        notifyTagsChanged()
    }

    override fun removeTag(tag: String) {
        OneSignal.User.removeTag(tag)
        notifyTagsChanged()
    }

    override fun addTags(tagsMap: Map<String, Boolean>) {
        // For example, {"a" to true, "b" to false} becomes {"a" to "1", "b" to "0"} before the
        // single bulk write.
        val flagTags = tagsMap.mapValues { (_, isEnabled) ->
            toTagValue(isEnabled)
        }
        OneSignal.User.addTags(flagTags)
        notifyTagsChanged()
    }

    override val tagsObservable: Observable<Set<String>>
        get() = tagsSubject

    val tagFlags: Map<String, Boolean>
        @VisibleForTesting
        get() = OneSignal.User.getTags().mapValues { (_, value) ->
            parseTagValue(value)
        }

    @VisibleForTesting
    fun toTagValue(isActive: Boolean): String = if (isActive) TAG_VALUE_ON else TAG_VALUE_OFF

    @VisibleForTesting
    fun parseTagValue(string: String): Boolean = string == TAG_VALUE_ON
}
