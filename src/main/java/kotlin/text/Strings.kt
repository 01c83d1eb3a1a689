/*
 * Thin named wrappers over kotlin.text functions for searching, prefix and suffix tests, substring
 * extraction, replacement, splitting and comparison, several with a fixed literal argument. A, B,
 * D and T take a defaultsMask and use the library default in place of the given index or limit
 * when its bit is set.
 */
@file:JvmName("TreeStringsKt")

package kotlin.text

// In the functions taking defaultsMask, a set bit marks an argument that keeps its default value.

fun A(text: CharSequence, ch: Char, startIndex: Int, defaultsMask: Int): Int =
    text.indexOf(ch, if ((defaultsMask and 2) != 0) 0 else startIndex)

fun B(string: String, startIndex: Int, defaultsMask: Int, text: CharSequence): Int =
    text.indexOf(string, if ((defaultsMask and 2) != 0) 0 else startIndex)

fun C(text: String, chars: CharArray, startIndex: Int): Int = text.indexOfAny(chars, startIndex)

/**
 * With bit 2 set the backward search starts at lastIndex, so the whole text is searched.
 */
fun D(text: CharSequence, ch: Char, startIndex: Int, defaultsMask: Int): Int =
    text.lastIndexOf(ch, if ((defaultsMask and 2) != 0) text.lastIndex else startIndex)

fun E(text: String, string: String): Int = text.lastIndexOf(string)

fun F(text: String): Sequence<String> = text.lineSequence()

/**
 * Compares length chars of text from thisOffset with "Infinity" from its start, ignoring case:
 * "-infinity", offset 1, length 8 gives true.
 */
fun G(thisOffset: Int, length: Int, text: String): Boolean =
    text.regionMatches(thisOffset, "Infinity", 0, length, true)

fun H(thisOffset: Int, otherOffset: Int, length: Int, text: String, other: String): Boolean =
    text.regionMatches(thisOffset, other, otherOffset, length)

fun I(text: String, prefix: String): String = text.removePrefix(prefix)

/**
 * Keeps the first char and drops indexes 1 until endIndex: (3, "abcdef") gives "adef"; an endIndex
 * below 1 throws.
 */
fun J(endIndex: Int, text: String): CharSequence = (text as CharSequence).removeRange(1, endIndex)

fun K(text: String, suffix: String): String = text.removeSuffix(suffix)

fun L(text: String): String = text.removeSurrounding("\"")

fun M(text: String, count: Int): String = text.repeat(count)

/**
 * Case-insensitive, so ".IO" is replaced too.
 */
fun N(text: String): String = text.replace(".io", ".dev", true)

fun O(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

fun P(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

/**
 * Replaces the range with one ellipsis char: (3, 6, "abcdef") gives "abc…".
 */
fun Q(startIndex: Int, endIndex: Int, text: String): CharSequence =
    (text as CharSequence).replaceRange(startIndex, endIndex, "\u2026")

fun R(text: String): CharSequence = (text as CharSequence).reversed()

/**
 * Throws unless text has exactly one char.
 */
fun S(text: String): Char = text.single()

/**
 * Bit 4 falls back to limit 0, meaning no limit on the number of parts.
 */
fun T(text: CharSequence, delimiters: CharArray, limit: Int, defaultsMask: Int): List<String> =
    text.split(*delimiters, limit = if ((defaultsMask and 4) != 0) 0 else limit)

fun U(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

fun V(startIndex: Int, text: String, prefix: String): Boolean = text.startsWith(prefix, startIndex, true)

fun W(text: String, prefix: String): Boolean = text.startsWith(prefix, true)

fun X(startIndex: Int, prefix: String, text: CharSequence): Boolean = text.startsWith(prefix, startIndex)

fun Y(startIndex: Int, text: String, prefix: String): Boolean = text.startsWith(prefix, startIndex)

fun Z(text: String, ch: Char): Boolean = text.startsWith(ch)

fun a0(text: String, prefix: String): Boolean = text.startsWith(prefix)

/**
 * Returns "" when there is no newline.
 */
fun b0(text: String): String = text.substringAfter('\n', "")

fun c0(text: String, missingDelimiterValue: String): String = text.substringAfter("=", missingDelimiterValue)

fun d0(text: String): String = text.substringAfter('$')

fun e0(text: String, delimiter: String): String = text.substringAfter(delimiter)

/**
 * "a.tar.gz" gives "gz"; with no dot the result is "".
 */
fun f0(text: String): String = text.substringAfterLast('.', "")

/**
 * Without a slash the whole text is returned.
 */
fun g0(text: String): String = text.substringAfterLast("/")

fun h0(text: String, delimiter: Char): String = text.substringAfterLast(delimiter)

fun i0(text: String, delimiter: Char): String = text.substringBefore(delimiter)

fun j0(text: String, delimiter: String): String = text.substringBefore(delimiter)

fun k0(text: String, delimiter: Char): String = text.substringBeforeLast(delimiter)

fun l0(text: String, delimiter: String): String = text.substringBeforeLast(delimiter)

/**
 * The last chunk may be shorter: (2, "abcde") gives ab, cd, e.
 */
fun m(size: Int, text: String): List<String> = text.chunked(size)

fun m0(text: CharSequence): CharSequence = text.take(500)

/**
 * Tests whether text contains other, ignoring case.
 */
fun n(other: CharSequence, text: String): Boolean = text.contains(other, ignoreCase = true)

fun n0(text: String): String = text.trimMargin()

fun o(text: String): Boolean = text.contains('E', ignoreCase = true)

fun p(text: CharSequence, ch: Char): Boolean = text.contains(ch)

fun q(text: CharSequence, other: String): Boolean = text.contains(other)

/**
 * A null text gives false.
 */
fun r(text: String?): Boolean = text.contentEquals("DNAC", ignoreCase = true)

fun s(endIndex: Int, bytes: ByteArray): String = bytes.decodeToString(endIndex = endIndex)

fun t(text: String): String = text.drop(1)

fun u(text: String, suffix: String): Boolean = text.endsWith(suffix, true)

fun v(text: String, ch: Char): Boolean = text.endsWith(ch)

fun w(text: String, suffix: String): Boolean = text.endsWith(suffix)

/**
 * Two nulls compare equal; a single null gives false.
 */
fun x(text: String?, other: String?): Boolean = text.equals(other, ignoreCase = false)

fun y(text: String): Char = text.first()

/**
 * Returns null instead of throwing when index is out of range.
 */
fun z(index: Int, text: String): Char? = text.getOrNull(index)
