package ch.valneza.ringieradsdk.internal.extensions

/**
 * Thread-safe add to the mutable collection.
 *
 * This extension function adds an element to the mutable collection within a synchronized block
 * using the provided [lock] object, ensuring thread safety.
 *
 * @param U the type of elements in the collection
 * @param lock the object used for synchronization
 * @param item the element to add to the collection
 */
fun <U> MutableCollection<U>.addSafely(lock: Any, item: U) {
    // This is only thread-safe if every other access to the collection synchronizes on the same
    // lock.
    synchronized(lock) { add(item) }
}

/**
 * Returns true if this list contains the specified string, ignoring case differences.
 *
 * @param s The string to search for.
 * @param ignoreCase Whether to ignore character case when comparing strings.
 * @return True if the list contains a string equal to [s], ignoring case if [ignoreCase] is true; false otherwise.
 */
fun List<String>.containsIgnoreCase(s: String, ignoreCase: Boolean): Boolean {
    if (this.isEmpty()) return false
    // The flag becomes true on any match and never resets. The whole list is scanned, even after a
    // match.
    var isIgnoreCase = false
    this.forEach {
        // With ignoreCase false, this is a case-sensitive comparison.
        if (it.equals(s, ignoreCase)) isIgnoreCase = true
    }
    return isIgnoreCase
}

/**
 * Safely iterates over the elements of the mutable collection in a thread-safe manner.
 *
 * This extension function takes a snapshot of the collection's elements and processes each
 * element of that snapshot while holding the lock.
 *
 * @param item The type of elements contained in the collection.
 * @param lock The object to synchronize on.
 * @param callback A lambda called for each element in a snapshot of the collection.
 */
internal fun <item> MutableCollection<item>.forEachSnapshot(
    lock: Any,
    callback: (item) -> Unit,
) {
    // The callback runs while the lock is held, so slow callbacks block other writers. Because it
    // iterates a copy and JVM monitors are reentrant, the callback may call addSafely or
    // removeSafely with this lock.
    synchronized(lock) { toList().forEach(callback) }
}

/**
 * Thread-safe remove from the mutable collection.
 *
 * This extension function removes the specified [item] from the mutable collection within a
 * synchronized block using the provided [lock] object, ensuring thread safety during the operation.
 *
 * @param F The type of elements in the collection.
 * @param lock The object used for synchronization.
 * @param item The element to remove from the collection.
 */
fun <F> MutableCollection<F>.removeSafely(lock: Any, item: F) {
    // Only the first equal element is removed. If the item is absent, nothing changes.
    synchronized(lock) { remove(item) }
}
