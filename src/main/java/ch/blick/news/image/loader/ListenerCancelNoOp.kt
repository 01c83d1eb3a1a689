/*
 * Does nothing on cancel, matching ListenerDelegate's cancelAction slot.
 */
package ch.blick.news.image.loader

internal object ListenerCancelNoOp : () -> Unit {
    override operator fun invoke() {}
}
