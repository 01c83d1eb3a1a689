/*
 * Passes only non-empty lists, so the threshold check never runs on an empty list.
 */
package ch.blick.news.news.extensions

object NotEmptyListPredicate : (List<Any>) -> Boolean {
    override fun invoke(listToTest: List<Any>): Boolean {
        return listToTest.isNotEmpty()
    }
}
