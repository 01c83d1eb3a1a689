package ch.blick.news.topic.ui.add

import timber.log.Timber

/**
 * Function reference to [Timber.Forest.e].
 */
class LogErrorReference5(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::e
