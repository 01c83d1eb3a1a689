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

    fun appendMixed(sb: StringBuilder, int1: Int, str1: String, int2: Int, str2: String) {
        sb.append(int1)
        sb.append(str1)
        sb.append(int2)
        sb.append(str2)
    }

    fun appendStringLongString(sb: StringBuilder, str1: String, long: Long, str2: String) {
        sb.append(str1)
        sb.append(long)
        sb.append(str2)
    }

    /**
     * The first argument is divided by the second before scaling, so the quotient truncates toward
     * zero. (7, 2, 3, 1) gives 7 / 2 = 3, then 3 * 3 + 1 = 10. A zero second argument throws
     * ArithmeticException.
     */
    fun divideScaleOffset(divisor: Int, numerator: Int, multiplier: Int, adder: Int): Int = (divisor / numerator * multiplier) + adder

    /**
     * Int arithmetic wraps on overflow without error. (2, 3, 1, 4) gives (2 * 3 + 1) * 4 = 28.
     */
    fun multiplyAddMultiply(mainSource: Int, multiplier: Int, increment: Int, scaleFactor: Int): Int = (((mainSource * multiplier) + increment) * scaleFactor)

    /**
     * Multiplying before dividing keeps precision. (5, 3, 2, 1) gives 15 / 2 = 7, plus 1 is 8. A
     * zero targetSize throws.
     */
    fun scaleOffset(sourceOffset: Int, scale: Int, targetSize: Int, adjustment: Int): Int = sourceOffset * scale / targetSize + adjustment

    /**
     * This matches scaleOffset, then raises the result to at least minVal. (1, 1, 2, 0, 1) gives
     * 0, which is clamped to 1.
     */
    fun scaleOffsetClampMin(sourceOffset: Int, scale: Int, targetSize: Int, adjustment: Int, minVal: Int): Int = max(sourceOffset * scale / targetSize + adjustment, minVal)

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
     * The context comes from parent, but layout params and attachment come from recyclerView. With
     * attachToRoot true, the returned view is recyclerView itself.
     */
    fun inflateLayout(parent: ViewGroup, layoutRes: Int, recyclerView: ViewGroup, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, recyclerView, attachToRoot)

    /**
     * Only the second manager is used; the first is ignored.
     */
    fun beginTransaction(supportFragmentManager: FragmentManager, supportFragmentManager1: FragmentManager): FragmentTransaction = supportFragmentManager1.beginTransaction()

    /**
     * Output order differs from parameter order: (1, 2, "a", "b") gives "a1b2".
     */
    fun concatIntsAndStrings(intValue: Int, intValue1: Int, str: String, str2: String): String = str + intValue + str2 + intValue1

    fun concatIntString(intValue: Int, str: String, str2: String): String = str + intValue + str2

    fun concatIntStrings(intValue: Int, str: String, str2: String, str3: String): String = str + intValue + str2 + str3
    /**
     * Returns the whole builder content, including anything appended earlier.
     */
    fun appendIntAndString(intValue: Int, str: String, sb: StringBuilder): String {
        sb.append(intValue)
        sb.append(str)
        return sb.toString()
    }
    fun appendRecyclerValue(rvBody: RecyclerView, sb: StringBuilder): String {
        sb.append(rvBody.exceptionLabel())
        return sb.toString()
    }
    /**
     * A null object is rendered as "null".
     */
    fun concatObject(object1: Any?, str: String): String = str + object1

    fun concatFragment(str: String, fragment: Fragment, str2: String): String = str + fragment + str2

    fun concatThree(str: String, str2: String, str3: String): String = str + str2 + str3

    fun concatFive(str: String, str2: String, str3: String, str4: String, str5: String): String = str + str2 + str3 + str4 + str5

    fun concatWithBoolean(str: String, str2: String, str3: String, boolean1: Boolean, str4: String): String =
        str + boolean1 + str2 + str3 + str4

    fun concatBoolean(str: String, str2: String, boolean: Boolean): String = str + boolean + str2

    fun appendLongAndString(sb: StringBuilder, long: Long, str: String): String {
        sb.append(long)
        sb.append(str)
        return sb.toString()
    }

    fun appendThreeStrings(sb: StringBuilder, str: String, str2: String, str3: String): String {
        sb.append(str)
        sb.append(str2)
        sb.append(str3)
        return sb.toString()
    }

    fun appendBooleanAndChar(sb: StringBuilder, boolean: Boolean, char: Char): String {
        sb.append(boolean)
        sb.append(char)
        return sb.toString()
    }

    fun newBuilderIntsAndStrings(
        intValue: Int, intValue2: Int, str: String, str2: String, str3: String
    ): StringBuilder = StringBuilder(str + intValue + str2 + intValue2 + str3)

    /**
     * intValue lands after str3: ("a", 1, "b", "c", "d") gives "abc1d".
     */
    fun newBuilderStringIntStrings(
        str: String, intValue: Int, str2: String, str3: String, stringBuilder: String
    ): StringBuilder = StringBuilder(str + str2 + str3 + intValue + stringBuilder)

    fun newBuilderFiveStrings(
        str: String, str2: String, str3: String, str4: String, stringBuilder: String
    ): StringBuilder = StringBuilder(str + str2 + str3 + str4 + stringBuilder)

    fun newBuilderBooleansAndStrings(
        boolean1: Boolean, boolean2: Boolean, str: String, str2: String, stringBuilder: String
    ): StringBuilder = StringBuilder((str + boolean1 + str2 + boolean2 + stringBuilder))

    /**
     * Only clazz is used. The scope, name, parameters and scope string are ignored.
     */
    fun getKotlinClass(
        getKoin: Scope, name: String, parameters: ParametersHolder, scope: String, clazz: Class<*>
    ): KClass<*> = clazz.kotlin

    fun outputFormat(format: Format.Builder, trackOutput: TrackOutput) {
        trackOutput.format(format.build())
    }
}
