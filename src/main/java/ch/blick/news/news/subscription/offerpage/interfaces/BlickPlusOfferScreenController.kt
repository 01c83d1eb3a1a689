/*
 * Closing the Blick+ offer screen sits behind a single close() call.
 */
package ch.blick.news.news.subscription.offerpage.interfaces

interface BlickPlusOfferScreenController {
    fun close()
}
