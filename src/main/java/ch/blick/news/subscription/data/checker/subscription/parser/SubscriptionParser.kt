/*
 * Turns the subscriptions JSON response into a list of Subscription entities, dropping anything
 * that cannot be read. parseSubscriptions takes the "subscriptions" array, splits it into objects
 * and builds one Subscription per object through the per-field parse methods. Only the array and
 * the active flag are required: when either is missing, a MissingDtoParameterException is raised,
 * caught and logged. A missing array therefore yields an empty list, and a bad element is skipped
 * while the others are kept. Every other field, including both dates read through the injected
 * DateParser, may come back null.
 */
package ch.blick.news.subscription.data.checker.subscription.parser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.subscription.domain.checker.entity.Subscription

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.Date

import timber.log.Timber

class SubscriptionParser(private val dateParser: DateParser) {

    @VisibleForTesting
    companion object {
        object Keys {
            const val ACTIVE = "active"
            const val AUTO_RENEW = "autoRenew"
            const val EXPIRATION_DATE = "expirationDate"
            const val IS_IN_TRIAL = "isInTrial"
            const val IS_PROMOTION = "isPromotion"
            const val RESOURCE_ID = "resourceId"
            const val START_DATE = "startDate"
            const val SUBSCRIPTIONS = "subscriptions"
            const val TYPE = "type"
            const val TYPE_ID = "typeId"
            const val TYPE_NAME = "typeName"

            /**
             * Pattern passed to DateParser for both the start and expiration dates; it expects
             * three-digit milliseconds and an ISO 8601 zone designator, e.g.
             * 2020-01-31T10:15:30.000Z.
             */
            const val UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSX"
        }
    }

    /**
     * Never fails on a missing array, because the OrNull variant turns that case into null and the
     * elvis returns an empty list; e.g. an array of three objects where one lacks active gives a
     * list of two.
     */
    fun parseSubscriptions(jsonObject: JsonObject): List<Subscription> {
        return parseSubscriptionArrayOrNull(jsonObject)
            ?.toJsonObjects()
            ?.mapNotNull { parseSubscription(it) }
            ?: emptyList()
    }

    private fun parseSubscription(jsonObject: JsonObject): Subscription? {
        return try {
            Subscription(
                active = parseActive(jsonObject),
                expirationDate = parseExpirationDate(jsonObject),
                isAutoRenew = parseAutoRenew(jsonObject),
                isPromotion = parseIsPromotion(jsonObject),
                isTrial = parseIsInTrial(jsonObject),
                resourceId = parseResourceId(jsonObject),
                startDate = parseStartDate(jsonObject),
                type = parseType(jsonObject),
                typeId = parseTypeId(jsonObject),
                typeName = parseTypeName(jsonObject)
            )
        } catch (exception: MissingDtoParameterException) {
            // Returning null lets mapNotNull in parseSubscriptions skip just this element;
            // exceptions of any other type are not caught here and reach the caller.
            Timber.e(exception)
            null
        }
    }

    @VisibleForTesting
    fun parseSubscriptionArrayOrNull(jsonObject: JsonObject): JsonArray? {
        return try {
            parseSubscriptionArray(jsonObject)
        } catch (exception: MissingDtoParameterException) {
            Timber.e(exception)
            null
        }
    }

    @VisibleForTesting
    fun parseSubscriptionArray(jsonObject: JsonObject): JsonArray {
        return jsonObject.getArray(Keys.SUBSCRIPTIONS)
            ?: throw MissingDtoParameterException("Unable to parse subscriptions because subscriptions json array is missing")
    }

    /**
     * The only required field of a single subscription: when getBoolean yields null, this throws
     * and the whole entry is dropped.
     */
    @VisibleForTesting
    fun parseActive(jsonObject: JsonObject): Boolean {
        return jsonObject.getBoolean(Keys.ACTIVE)
            ?: throw MissingDtoParameterException("Can not parse subscription because isActive is NULL")
    }

    @VisibleForTesting
    fun parseAutoRenew(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.AUTO_RENEW)
    }

    @VisibleForTesting
    fun parseExpirationDate(jsonObject: JsonObject): Date? {
        // A missing expiration date gives null without calling the date parser; what a malformed
        // string produces is up to DateParser.
        return jsonObject.getString(Keys.EXPIRATION_DATE)
            ?.let { dateParser.parseDate(it, Keys.UTC_FORMAT) }
    }

    @VisibleForTesting
    fun parseIsInTrial(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_IN_TRIAL)
    }

    @VisibleForTesting
    fun parseIsPromotion(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_PROMOTION)
    }

    @VisibleForTesting
    fun parseResourceId(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.RESOURCE_ID)
    }

    @VisibleForTesting
    fun parseStartDate(jsonObject: JsonObject): Date? {
        return jsonObject.getString(Keys.START_DATE)
            ?.let { dateParser.parseDate(it, Keys.UTC_FORMAT) }
    }

    @VisibleForTesting
    fun parseType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TYPE)
    }

    @VisibleForTesting
    fun parseTypeId(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TYPE_ID)
    }

    @VisibleForTesting
    fun parseTypeName(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TYPE_NAME)
    }
}
