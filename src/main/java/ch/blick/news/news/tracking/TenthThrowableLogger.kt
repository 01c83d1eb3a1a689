/*
 * Wraps the given Timber.Forest's e as a function logging each throwable at error priority.
 */
package ch.blick.news.news.tracking

import timber.log.Timber

private class TenthThrowableLogger(receiver: Timber.Forest) :
    (Throwable) -> Unit by receiver::e
