package ch.blick.news.liveActivity.sport.data.source

import android.content.Context
import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.liveActivity.sport.data.dto.SportLiveActivityDto
import ch.blick.news.liveActivity.sport.data.dto.mapper.SportLiveActivityDtoMapper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class SportLiveActivityLocalDataSource(
    private val context: Context,
    private val gson: Gson,
    private val sportLiveActivityDtoMapper: SportLiveActivityDtoMapper,
) {
    private val sharedPreferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be read.
     */
    fun getActivities(): Set<SportLiveActivity>? {
        val json = sharedPreferences.getString(ACTIVITIES_KEY, null) ?: return null
        return try {
            gson.fromJson<List<SportLiveActivityDto>>(json, object : TypeToken<List<SportLiveActivityDto>>() {}.type)
                ?.map(sportLiveActivityDtoMapper::toSportLiveActivity)
                ?.toSet()
        } catch (exception: JsonSyntaxException) {
            Timber.e(exception)
            null
        }
    }

    fun saveActivities(activities: Set<SportLiveActivity>) {
        val json = gson.toJson(activities.map(sportLiveActivityDtoMapper::toSportLiveActivityDto))
        sharedPreferences.edit().putString(ACTIVITIES_KEY, json).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "sport_live_activities"
        private const val ACTIVITIES_KEY = "activities"
    }
}
