@file:JvmName("TreeSequencesKt")

package kotlin.sequences

import kotlin.text.b_2

fun <T> q(sequence: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = sequence.filterNot(predicate)

/**
 * The sequence ends at the first null returned by nextFunction.
 */
fun r(seed: b_2, nextFunction: (b_2) -> b_2?): Sequence<b_2> = generateSequence(seed, nextFunction)

fun s(sequence: Sequence<*>, separator: String): String = sequence.joinToString(separator)
