/*
 * Lets a HashSet held as Any be called as a function that adds a collection of strings to it;
 * strings already in the set stay single.
 */
package ch.blick.news.news.blu.coordinator

// ADAPTER: AddAll
internal class CollectionAddAdapter(private val receiver: Any): (Collection<String>) -> Unit {
    fun forwardAddAll(elements: Collection<String>) {
        (receiver as java.util.HashSet<String>).addAll(elements)
    }

    override fun invoke(e: Collection<String>) {
        forwardAddAll(e)
    }
}
