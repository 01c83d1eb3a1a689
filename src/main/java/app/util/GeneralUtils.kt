/*
 * Provides stateless helpers on one object: string concatenation in fixed orders, StringBuilder
 * appends that mutate the passed builder and often return its whole contents, and integer scaling
 * with truncating division. It also wraps layout inflation, fragment transactions, SVG attribute
 * lookup, Java-to-Kotlin class conversion and Media3 track formats. The file-level suppression of
 * INVISIBLE_REFERENCE and INVISIBLE_MEMBER lets Kotlin compile calls to members it would otherwise
 * hide, such as RecyclerView.exceptionLabel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.media3.common.Format
import androidx.media3.extractor.TrackOutput
import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVGParser.SVGAttr

import kotlin.ULong
import kotlin.math.max
import kotlin.reflect.KClass

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.xml.sax.Attributes

/** Shared string-building, arithmetic and view helpers. */
object GeneralUtils {

    /**
     * Mutates sb in place and returns nothing, so callers read the result from their own builder.
     */
    fun appendMixed(sb: StringBuilder, firstNumber: Int, firstText: String, secondNumber: Int, secondText: String) {
        sb.append(firstNumber)
        sb.append(firstText)
        sb.append(secondNumber)
        sb.append(secondText)
    }

    fun appendStringLongString(sb: StringBuilder, prefix: String, long: Long, suffix: String) {
        sb.append(prefix)
        sb.append(long)
        sb.append(suffix)
    }

    /**
     * Division happens first and truncates toward zero: (7, 2, 3, 1) gives 7/2 = 3, times 3 is 9,
     * plus 1 is 10, and a zero divisor throws ArithmeticException.
     */
    fun divideScaleOffset(dividend: Int, divisor: Int, multiplier: Int, adder: Int): Int = (dividend / divisor * multiplier) + adder

    /**
     * All arithmetic is Int, so large inputs wrap on overflow: (2, 3, 4, 5) gives (6 + 4) * 5 =
     * 50.
     */
    fun multiplyAddMultiply(mainSource: Int, multiplier: Int, increment: Int, scaleFactor: Int): Int = (((mainSource * multiplier) + increment) * scaleFactor)

    /**
     * Multiplying before dividing keeps precision: (5, 3, 2, 1) gives 15/2 = 7, plus 1 is 8,
     * whereas dividing first would give 2*3 + 1 = 7.
     */
    fun scaleOffset(sourceOffset: Int, scale: Int, targetSize: Int, adjustment: Int): Int = sourceOffset * scale / targetSize + adjustment

    /**
     * Same as scaleOffset but never below minVal: (5, 3, 2, 1, 10) computes 8 and returns 10.
     */
    fun scaleOffsetClampMin(sourceOffset: Int, scale: Int, targetSize: Int, adjustment: Int, minVal: Int): Int = max(sourceOffset * scale / targetSize + adjustment, minVal)

    /**
     * Maps the attribute's local name, not its qualified name, to an SVGAttr constant and returns
     * that constant's position in the enum.
     */
    fun localNameOrdinal(attributes: Attributes, index: Int): Int {
        return SVGAttr.fromString(attributes.getLocalName(index)).ordinal
    }

    /**
     * Unsigned addition wraps modulo 2^64, so ULong.MAX_VALUE plus 1 gives 0.
     */
    fun addULong(sum: ULong, augend: ULong): ULong {
        return sum.plus(augend)
    }

    /**
     * The context comes from parent, but recyclerView is the inflation root: with attachToRoot
     * false it only supplies layout params, and with true the returned view is recyclerView
     * itself.
     */
    fun inflateLayout(parent: ViewGroup, layoutRes: Int, recyclerView: ViewGroup, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, recyclerView, attachToRoot)

    /**
     * The returned transaction is not committed here; the caller must add operations and commit
     * it.
     */
    fun beginTransaction(supportFragmentManager: FragmentManager, supportFragmentManager1: FragmentManager): FragmentTransaction = supportFragmentManager1.beginTransaction()

    fun concatIntsAndStrings(firstNumber: Int, secondNumber: Int, prefix: String, middle: String): String = prefix + firstNumber + middle + secondNumber

    fun concatIntString(intValue: Int, prefix: String, suffix: String): String = prefix + intValue + suffix

    fun concatIntStrings(intValue: Int, prefix: String, middle: String, suffix: String): String = prefix + intValue + middle + suffix
    /**
     * Appends to the caller's builder and returns its entire text, including anything already in
     * sb.
     */
    fun appendIntAndString(intValue: Int, suffix: String, sb: StringBuilder): String {
        sb.append(intValue)
        sb.append(suffix)
        return sb.toString()
    }
    fun appendRecyclerValue(rvBody: RecyclerView, sb: StringBuilder): String {
        // exceptionLabel is a non-public RecyclerView member reached through the file's
        // suppression annotation.
        sb.append(rvBody.exceptionLabel())
        return sb.toString()
    }
    /**
     * A null value is rendered as the text "null", following Kotlin's String.plus(Any?).
     */
    fun concatObject(value: Any?, prefix: String): String = prefix + value

    /**
     * The fragment is inserted through its toString().
     */
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String = prefix + fragment + suffix

    fun concatThree(prefix: String, middle: String, suffix: String): String = prefix + middle + suffix

    fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): String = first + second + third + fourth + fifth

    /**
     * The flag is placed right after first, not in parameter order: ("a", "b", "c", true, "d")
     * gives "atruebcd".
     */
    fun concatWithBoolean(first: String, second: String, third: String, flag: Boolean, fourth: String): String =
        first + flag + second + third + fourth

    fun concatBoolean(prefix: String, suffix: String, boolean: Boolean): String = prefix + boolean + suffix

    fun appendLongAndString(sb: StringBuilder, long: Long, suffix: String): String {
        sb.append(long)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendThreeStrings(sb: StringBuilder, first: String, second: String, third: String): String {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        return sb.toString()
    }

    /**
     * Returns the full builder text after adding the boolean as "true" or "false" and then the
     * single char.
     */
    fun appendBooleanAndChar(sb: StringBuilder, boolean: Boolean, char: Char): String {
        sb.append(boolean)
        sb.append(char)
        return sb.toString()
    }

    /**
     * Numbers interleave with the strings: (1, 2, "a", "b", "c") gives a builder holding "a1b2c",
     * ready for further appends.
     */
    fun newBuilderIntsAndStrings(
        firstNumber: Int, secondNumber: Int, prefix: String, middle: String, suffix: String
    ): StringBuilder = StringBuilder(prefix + firstNumber + middle + secondNumber + suffix)

    /**
     * intValue lands after third: ("a", 1, "b", "c", "d") gives "abc1d".
     */
    fun newBuilderStringIntStrings(
        first: String, intValue: Int, second: String, third: String, suffix: String
    ): StringBuilder = StringBuilder(first + second + third + intValue + suffix)

    fun newBuilderFiveStrings(
        first: String, second: String, third: String, fourth: String, fifth: String
    ): StringBuilder = StringBuilder(first + second + third + fourth + fifth)

    /**
     * (true, false, "x", "y", "z") gives "xtrueyfalsez"; each flag follows the string before it.
     */
    fun newBuilderBooleansAndStrings(
        firstFlag: Boolean, secondFlag: Boolean, prefix: String, middle: String, suffix: String
    ): StringBuilder = StringBuilder((prefix + firstFlag + middle + secondFlag + suffix))

    /**
     * Only clazz affects the result, which is its KClass view.
     */
    fun getKotlinClass(
        getKoin: Scope, name: String, parameters: ParametersHolder, scope: String, clazz: Class<*>
    ): KClass<*> = clazz.kotlin

    fun outputFormat(format: Format.Builder, trackOutput: TrackOutput) {
        // Builds a fresh Format from the builder's current state on every call and passes it to
        // the track output.
        trackOutput.format(format.build())
    }
}
