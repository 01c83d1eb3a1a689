/*
 * Keeps the set of active push-notification tags in a BehaviorSubject seeded with the
 * constructor's tags, and turns UI switch toggles into changes to that set. Every change goes
 * through setActiveTags, which publishes the new set and then sends a TagsChangedUiEvent on the
 * shared event subject, with each known tag mapped to true or false. The observe methods derive
 * one boolean per switch from the current set, so a new subscriber gets the latest state at once.
 * The all-enabled flag lives in a separate subject that only setAllEnabled feeds.
 */
package ch.blick.news.pushNotifications.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.R
import ch.blick.news.base.event.Event
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class PushNotificationsViewModel(
    private val eventSubject: Subject<Event>,
    initialActiveTags: Set<String>,
) : ViewModel() {

    private val activeTagsSubject = BehaviorSubject.createDefault(initialActiveTags)
    /**
     * This subject has no initial value, so observeAllEnabled emits nothing until setAllEnabled
     * has been called at least once.
     */
    private val allEnabledSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.create<Boolean>() }

    fun setAllEnabled(areAllEnabled: Boolean) {
        allEnabledSubject.onNext(areAllEnabled)
    }

    /**
     * An unknown switch id hits the empty else branch and changes nothing. The sport switch adds
     * or removes the whole sport group rather than a single tag.
     */
    fun onSwitchToggled(toggled: Boolean, switchId: Int) {
        when (switchId) {
            R.id.switch_breaking_news -> setBreakingNewsActive(toggled)
            R.id.switch_economy -> setEconomyActive(toggled)
            R.id.switch_news -> setNewsActive(toggled)
            R.id.switch_people -> setPeopleActive(toggled)
            R.id.switch_politics -> setPoliticsActive(toggled)
            R.id.switch_sport -> setSportTagsActive(toggled)
            R.id.switch_soccer -> setSoccerActive(toggled)
            R.id.switch_hockey -> setHockeyActive(toggled)
            R.id.switch_racing -> setRacingActive(toggled)
            R.id.switch_sport_other -> setSportOtherActive(toggled)
            R.id.switch_ski -> setSkiActive(toggled)
            R.id.switch_tennis -> setTennisActive(toggled)
            else -> {}
        }
    }

    /**
     * Publishes the given tags as the active ones and emits a [TagsChangedUiEvent] for them.
     */
    @VisibleForTesting
    fun setActiveTags(activeTags: Set<String>) {
        // The subject is updated before the event is sent, so code reacting to the event that
        // reads the subject already sees the new set.
        activeTagsSubject.onNext(activeTags)
        emitTagsChangedEvent(activeTags)
    }

    @VisibleForTesting
    fun setTagActive(isActive: Boolean, tag: String) {
        // Works on a fresh HashSet copy, so the set the subject emitted earlier is not mutated.
        // Adding a tag that is already there, or removing one that is absent, leaves the set equal
        // but still republishes it and sends an event.
        val updatedTags = activeTags.toHashSet()
        if (isActive) updatedTags.add(tag) else updatedTags.remove(tag)
        
        setActiveTags(updatedTags)
    }

    @VisibleForTesting
    fun setSportTagsActive(areSportTagsActive: Boolean) {
        val updatedTags = activeTags.toHashSet()
        // Example: from {news, soccer}, turning sport on gives {news, soccer, hockey, sport_other,
        // racing, ski, tennis}; turning it off removes all six sport tags, leaving {news}.
        if (areSportTagsActive) updatedTags.addAll(SPORT_TAGS) else updatedTags.removeAll(SPORT_TAGS)

        setActiveTags(updatedTags)
    }

    fun clearTags() {
        // Sends an event in which all eleven tags are false.
        setActiveTags(emptySet<String>())
    }

    /**
     * Emits whether all sport tags are active; repeated values are skipped.
     */
    fun observeSportTagsActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.containsAll(SPORT_TAGS) }
            .distinctUntilChanged()

    fun observeAllEnabled(): Observable<Boolean> = allEnabledSubject

    /**
     * Unlike observeSportTagsActive, these single-tag streams have no distinctUntilChanged, so any
     * tag change re-emits this tag's value even when it did not change.
     */
    fun observeBreakingNewsActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(BREAKING_NEWS_TAG) }

    fun observeEconomyActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(ECONOMY_TAG) }

    fun observeNewsActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(NEWS_TAG) }

    fun observePeopleActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(PEOPLE_TAG) }

    fun observePoliticsActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(POLITICS_TAG) }

    fun observeSoccerActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(SOCCER_TAG) }

    fun observeHockeyActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(HOCKEY_TAG) }

    fun observeRacingActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(RACING_TAG) }

    fun observeSportOtherActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(SPORT_OTHER_TAG) }

    fun observeSkiActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(SKI_TAG) }

    fun observeTennisActive(): Observable<Boolean> =
        activeTagsSubject.map { activeTags -> activeTags.contains(TENNIS_TAG) }

    private val activeTags: Set<String>
        get() = activeTagsSubject.value ?: emptySet<String>()

    @VisibleForTesting
    fun emitTagsChangedEvent(activeTags: Set<String>) {
        // Keys come only from allTags, so any active tag outside that set is left out of the
        // event. Example: {news} gives news true and the other ten false.
        val tagsMap = mutableMapOf<String, Boolean>()

        allTags.forEach { tag ->
            tagsMap[tag] = activeTags.contains(tag)
        }

        eventSubject.onNext(TagsChangedUiEvent(tagsMap))
    }

    private fun setBreakingNewsActive(isActive: Boolean) {
        setTagActive(isActive, BREAKING_NEWS_TAG)
    }

    private fun setEconomyActive(isActive: Boolean) {
        setTagActive(isActive, ECONOMY_TAG)
    }

    private fun setNewsActive(isActive: Boolean) {
        setTagActive(isActive, NEWS_TAG)
    }

    private fun setPeopleActive(isActive: Boolean) {
        setTagActive(isActive, PEOPLE_TAG)
    }

    private fun setPoliticsActive(isActive: Boolean) {
        setTagActive(isActive, POLITICS_TAG)
    }

    private fun setSoccerActive(isActive: Boolean) {
        setTagActive(isActive, SOCCER_TAG)
    }

    private fun setHockeyActive(isActive: Boolean) {
        setTagActive(isActive, HOCKEY_TAG)
    }

    private fun setRacingActive(isActive: Boolean) {
        setTagActive(isActive, RACING_TAG)
    }

    private fun setSportOtherActive(isActive: Boolean) {
        setTagActive(isActive, SPORT_OTHER_TAG)
    }

    private fun setSkiActive(isActive: Boolean) {
        setTagActive(isActive, SKI_TAG)
    }

    private fun setTennisActive(isActive: Boolean) {
        setTagActive(isActive, TENNIS_TAG)
    }

    companion object {
        /**
         * These strings are both the entries of the active set and the keys of the event map.
         */
        private const val BREAKING_NEWS_TAG: String = "breaking_news"
        private const val ECONOMY_TAG: String = "economy"
        private const val HOCKEY_TAG: String = "hockey"
        private const val NEWS_TAG: String = "news"
        private const val PEOPLE_TAG: String = "people"
        private const val POLITICS_TAG: String = "politics"
        private const val SOCCER_TAG: String = "soccer"
        private const val SPORT_OTHER_TAG: String = "sport_other"
        private const val RACING_TAG: String = "racing"
        private const val SKI_TAG: String = "ski"
        private const val TENNIS_TAG: String = "tennis"

        /**
         * Fixes the eleven keys of every TagsChangedUiEvent map.
         */
        val allTags = setOf(
            BREAKING_NEWS_TAG,
            ECONOMY_TAG,
            NEWS_TAG,
            PEOPLE_TAG,
            POLITICS_TAG,
            HOCKEY_TAG,
            SPORT_OTHER_TAG,
            RACING_TAG,
            SKI_TAG,
            SOCCER_TAG,
            TENNIS_TAG
        )

        /**
         * Six sport tags, all also in allTags; the sport switch toggles them together, and its
         * observable is true only when all six are active.
         */
        private val SPORT_TAGS = setOf(
            HOCKEY_TAG,
            SPORT_OTHER_TAG,
            RACING_TAG,
            SKI_TAG,
            SOCCER_TAG,
            TENNIS_TAG
        )
    }
}
