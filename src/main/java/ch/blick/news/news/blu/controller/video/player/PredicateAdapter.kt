/*
 * Wraps a Kotlin (Any) -> Boolean function as an RxJava Predicate, delegating every test call.
 */
package ch.blick.news.news.blu.controller.video.player

import io.reactivex.functions.Predicate

internal class PredicateAdapter(private val function: (Any) -> Boolean) : Predicate<Any> {
    override fun test(value: Any): Boolean = function(value)
}
