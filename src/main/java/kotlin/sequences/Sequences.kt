/*
 * Sequence wrappers: q keeps elements failing predicate, r follows matches from seed until
 * nextFunction returns null, s joins elements with separator.
 */
@file:JvmName("TreeSequencesKt")

package kotlin.sequences


fun <T> q(sequence: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = sequence.filterNot(predicate)

fun r(seed: MatchResult, nextFunction: (MatchResult) -> MatchResult?): Sequence<MatchResult> = generateSequence(seed, nextFunction)

fun s(sequence: Sequence<*>, separator: String): String = sequence.joinToString(separator)
