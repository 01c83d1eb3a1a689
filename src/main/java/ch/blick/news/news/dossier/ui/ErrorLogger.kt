/*
 * A function value that sends a throwable to Timber's error-level log.
 */
package ch.blick.news.news.dossier.ui

import timber.log.Timber

internal val errorLogger: (Throwable) -> Unit = Timber.Forest::e
