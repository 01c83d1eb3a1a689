/*
 * Persists the onboarding status as a JSON string in a preference. Loading reads the string,
 * parses it with Gson into the DTO and maps it to the domain type. Saving runs the reverse, and a
 * null value writes null.
 */
package ch.blick.news.ui.onboarding.datasource.local

import ch.blick.news.base.preference.Preference
import ch.blick.news.ui.onboarding.data.OnboardingStatus
import ch.blick.news.ui.onboarding.dto.OnboardingStatusDto
import ch.blick.news.ui.onboarding.dto.mapper.OnboardingStatusDtoMapper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber

class OnboardingStatusLocalDataSource(
    private val gson: Gson,
    private val preference: Preference,
    private val mapper: OnboardingStatusDtoMapper,
) {

    private fun <T> parseJson(
        jsonString: String,
        clazz: Class<T>
    ): T? {
        return try {
            gson.fromJson(jsonString, clazz)
        } catch (ex: JsonSyntaxException) {
            // Only JSON syntax errors are caught; they are logged at debug level and turn into
            // null.
            Timber.d(ex)
            null
        }
    }

    /**
     * Tries to read current status from device's storage and returns it
     * mapped to a domain item. Returns `null` on errors.
     */
    fun loadStatus(): OnboardingStatus? {
        val json = preference.label
        return if (json != null) {
            val statusDto = parseJson(json, OnboardingStatusDto::class.java)
            // A null parse result yields null, which the coordinator treats as all screens
            // incomplete.
            statusDto?.let { mapper.toDomain(it) }
        } else null
    }

    fun saveStatus(value: OnboardingStatus?) {
        val json = value?.let { mapper.toDto(it) }?.let { gson.toJson(it) }
        preference.label = json
    }
}
