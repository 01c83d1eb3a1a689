// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the Google Play store of the SDK. There is no
// billing here: nothing is bought and nothing can be restored.
package io.fenteno.google

open class GoogleStore {
    val name: String = "Google"
}
