/*
 * Bounds-checked sublists: out-of-range indices give an empty list instead of an exception. For a
 * list of size 3, (1, 3) returns two elements and (2, 4) returns an empty list.
 */
package ch.blick.news.base.extensions

fun <T> List<T>.isValidRange(fromIndex: Int, toIndex: Int) =
    0 <= fromIndex && fromIndex <= toIndex && fromIndex <= toIndex && toIndex <= this.size

fun <T> List<T>.subListOrEmpty(fromIndex: Int, toIndex: Int): List<T> {
    return if (isValidRange(fromIndex, toIndex)) {
        subList(fromIndex, toIndex)
    } else {
        emptyList()
    }
}
