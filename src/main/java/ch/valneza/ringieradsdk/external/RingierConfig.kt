/*
 * Groups five nested objects that have no members.
 */
package ch.valneza.ringieradsdk.external

object RingierConfig {
    object Keywords

    object Split

    object Views

    object AutoRefreshValues

    object Module
}
