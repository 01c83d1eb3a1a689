/*
 * Stateless static helpers that concatenate values into strings or existing builders, write logs
 * through three different loggers, mix a hash into a seed, put two entries into a map, add Moshi
 * error messages to a set and apply Koin definition options. No function calls another or keeps
 * state, so any call order works.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.util2

import android.net.Uri
import androidx.media3.common.util.Log
import androidx.savedstate.keyOrValueNotFoundError
import ch.blick.news.base.interfaces.Link
import ch.blick.news.seldato.model.PlayerState
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

// Shared helpers for string building, logging, hashing and map updates.
object MiscHelpers {
    /**
     * Builds a KoinDefinition for factory in module and hands it to onOptions; options must accept
     * a BeanDefinition<T>, as the cast is unchecked.
     */
    @JvmStatic
    fun <T> declareFactory(module: Module, factory: FactoryInstanceFactory<T>, options: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        KoinDefinition(module, factory).onOptions(options as (BeanDefinition<T>) -> Unit)
    }

    /**
     * Returns a new set holding the old elements plus the message of Moshi's unexpected-null
     * exception for this property; the passed set is left as it was.
     */
    @JvmStatic
    fun addLocalizedJsonMessage(propertyName: String, jsonName: String, reader: JsonReader, set: Set<*>): Set<*> =
        (set as Set<Any?>) + Util.unexpectedNull(propertyName, jsonName, reader).message

    @JvmStatic
    fun logWithIndex(value: Int, prefix: String, tag: String) {
        Log.d(tag, prefix + value)
    }

    /**
     * Puts run in order, so if both keys are equal the second value replaces the first.
     */
    @JvmStatic
    fun putIntEntries(firstValue: Int, map: HashMap<String, in Int>, firstKey: String, secondValue: Int, secondKey: String) {
        map.put(firstKey, firstValue)
        map.put(secondKey, secondValue)
    }

    /**
     * Example: seed 1, multiplier 31, value 5L (hash 5) gives (5 + 1) * 31 = 186; large results
     * wrap around in Int arithmetic.
     */
    @JvmStatic
    fun hashCombineLong(seed: Int, multiplier: Int, value: Long): Int = (value.hashCode() + seed) * multiplier

    /**
     * A null text becomes the string "null", so lengthPlus(2, null) returns 6.
     */
    @JvmStatic
    fun lengthPlus(base: Int, text: String?): Int = text.toString().length + base

    @JvmStatic
    fun hashLink(link: Link, seed: Int, multiplier: Int): Int = (link.hashCode() + seed) * multiplier

    /**
     * Throws NullPointerException if the group matched nothing and NumberFormatException if its
     * text is not a number in radix; group "ff" with radix 16 gives 255.
     */
    @JvmStatic
    fun parseGroupInt(matcher: Matcher, group: Int, radix: Int): Int = Integer.parseInt(matcher.group(group)!!, radix)

    /**
     * offset counts back from the end: 1 yields the last element, while 0 or more than the size
     * throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun <E> fromEnd(list: ArrayList<E>, offset: Int): E = list[list.size - offset]

    /**
     * Mutates builder and returns everything it holds, not just the appended character.
     */
    @JvmStatic
    fun appendCharAndGet(c: Char, message: String, builder: StringBuilder): String {
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun concatInt(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun appendStringAndInt(value: Int, text: String, builder: StringBuilder): String {
        builder.append(text)
        builder.append(value)
        return builder.toString()
    }

    @JvmStatic
    fun concatLong(value: Long, prefix: String): String = prefix + value

    @JvmStatic
    fun concatUri(uri: Uri?, prefix: String): String = prefix + uri

    @JvmStatic
    fun randomUuid(message: String): String = UUID.randomUUID().toString()

    /**
     * Output order is prefix, text, then c: ("a", '!', "b") gives "ab!".
     */
    @JvmStatic
    fun concatWithChar(prefix: String, c: Char, text: String): String =
        StringBuilder(prefix).append(text).append(c).toString()

    @JvmStatic
    fun concatPlayerState(prefix: String, state: PlayerState?, suffix: String): String =
        StringBuilder(prefix).append(state).append(suffix).toString()

    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String =
        StringBuilder(first).append(second).append(third).append(fourth).toString()

    @JvmStatic
    fun appendLongAndChar(builder: StringBuilder, value: Long, c: Char): String {
        builder.append(value)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun toLowerLocale(locale: Locale, localeMessage: String, text: String, targetLocale: Locale, resultMessage: String): String =
        text.lowercase(targetLocale)

    /**
     * Returns the builder itself so callers can keep appending.
     */
    @JvmStatic
    fun buildIntPair(value: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    // The Int argument is the builder's initial capacity.
    @JvmStatic
    fun buildWithCapacity(first: String, capacity: Int, second: String, third: String, fourth: String): StringBuilder =
        StringBuilder(capacity).append(first).append(second).append(third).append(fourth)

    /**
     * Like addLocalizedJsonMessage but with the message of Moshi's missing-property exception.
     */
    @JvmStatic
    fun addJsonMessageTo(propertyName: String, jsonName: String, reader: JsonReader, set: Set<*>): Set<*> =
        (set as Set<Any?>) + Util.missingProperty(propertyName, jsonName, reader).message

    /**
     * Never returns, so callers can use it where a value is required.
     */
    @JvmStatic
    fun nothingValueFor(key: String): Nothing = keyOrValueNotFoundError(key)

    /**
     * capacity only sizes the builder; the logged text is text followed by value.
     */
    @JvmStatic
    fun logWarnWithTwo(capacity: Int, value: Int, text: String, tag: String) {
        android.util.Log.w(tag, StringBuilder(capacity).append(text).append(value).toString())
    }

    @JvmStatic
    fun logTeadsWarnWithIndex(value: Int, prefix: String, tag: String) {
        tv.teads.android.exoplayer2.util.Log.w(tag, prefix + value)
    }

    @JvmStatic
    fun putIntEntriesCopy(firstValue: Int, map: HashMap<String, in Int>, firstKey: String, secondValue: Int, secondKey: String) {
        map.put(firstKey, firstValue)
        map.put(secondKey, secondValue)
    }

    @JvmStatic
    fun logWarnConcat(prefix: String, text: String, tag: String) {
        tv.teads.android.exoplayer2.util.Log.w(tag, prefix + text)
    }

    /**
     * Appends flag first, writing "null" for a null flag; nothing is returned, so the caller reads
     * builder.
     */
    @JvmStatic
    fun appendFour(builder: StringBuilder, flag: Boolean?, first: String, second: String, third: String) {
        builder.append(flag)
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    /**
     * A null firstValue is stored as a null mapping rather than skipped.
     */
    @JvmStatic
    fun putIntegerAndInt(map: HashMap<String, in Int?>, firstKey: String, firstValue: Int?, secondValue: Int, secondKey: String) {
        map.put(firstKey, firstValue)
        map.put(secondKey, secondValue)
    }
}
