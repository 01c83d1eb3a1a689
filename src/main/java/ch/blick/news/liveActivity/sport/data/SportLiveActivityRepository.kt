/*
 * Keeps the in-memory map of tracked sport matches, keyed by id, and mirrors every change to the
 * local data source. The subject is built lazily on first use, seeded from the stored activities
 * or an empty map, and replays the latest map to each new observer. Adding and removing both copy
 * the current map, change the copy, and hand it to publish, which emits it and then saves it.
 */
package ch.blick.news.liveActivity.sport.data

import ch.blick.news.liveActivity.LiveActivity
import ch.blick.news.liveActivity.sport.data.source.SportLiveActivityLocalDataSource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SportLiveActivityRepository(

    private val sportLiveActivityLocalDataSource: SportLiveActivityLocalDataSource,

) : LiveActivity.Sport.Repository {

    private val activitiesSubject: BehaviorSubject<Map<String, SportLiveActivity>>
        by lazy { createSubject() }

    private fun publish(activities: Map<String, SportLiveActivity>) {

        activitiesSubject.onNext(activities)

        // Only the values are saved; on the next load, toActivityMap rebuilds the keys from each
        // activity's id.
        sportLiveActivityLocalDataSource.saveActivities(activities.values.toHashSet())
    }

    override fun observeActivities(): Observable<Map<String, SportLiveActivity>> = activitiesSubject

    fun addActivity(sportLiveActivity: SportLiveActivity) {

        val modifiedActivities = getActivities().toMutableMap()
        // An activity with an id that is already present replaces the earlier one.
        modifiedActivities[sportLiveActivity.id] = sportLiveActivity

        publish(modifiedActivities)
    }

    fun getActivities(): Map<String, SportLiveActivity> {

        return activitiesSubject.value ?: mapOf()
    }

    fun removeActivity(id: String) {

        val activities = getActivities()

        // With an empty map nothing is emitted or saved, even though an unknown id on a non-empty
        // map still republishes.
        if (activities.isEmpty()) return

        val modifiedActivities = activities.toMutableMap()
        modifiedActivities.remove(id)

        publish(modifiedActivities)
    }

    private fun createSubject(): BehaviorSubject<Map<String, SportLiveActivity>> {

        val activitiesMap = sportLiveActivityLocalDataSource.getActivities()?.toActivityMap() ?: mapOf()

        return BehaviorSubject.createDefault(activitiesMap)
    }

    companion object {

        fun Set<SportLiveActivity>.toActivityMap(): Map<String, SportLiveActivity> = associateBy { it.id }
    }
}
