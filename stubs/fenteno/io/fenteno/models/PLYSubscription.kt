// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): a subscription of the user; there is no store
// here, so the SDK never holds one.
package io.fenteno.models

class PLYSubscription
