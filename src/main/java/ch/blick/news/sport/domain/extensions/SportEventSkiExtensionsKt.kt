/*
 * Derives ski event state from the result list: its size picks the run, and the first result info,
 * which drives the empty-results check, is withheld at exactly two entries.
 */
package ch.blick.news.sport.domain.extensions

import ch.blick.news.sport.domain.entity.event.SportEventSki

/**
 * Exactly two entries give null, so hasNoResults then reports true.
 */
fun SportEventSki.getFirstResultInfo(): SportEventSki.Result.ResultInfo? =
    this.result.resultList?.let { if (it.size == 2) null else it.firstOrNull() }

/**
 * A null or one-entry list gives FIRST; two or more give SECOND.
 */
fun SportEventSki.getRun() =
    this.result.resultList?.let { if (it.size >= 2) SkiRun.SECOND else SkiRun.FIRST } ?: SkiRun.FIRST

fun SportEventSki.hasNoResults() = getFirstResultInfo()?.racers.isNullOrEmpty()

fun SportEventSki.isBetweenRuns() = status == SportEventSki.Status.BETWEEN_RUNS

fun SportEventSki.isCancelled() = status == SportEventSki.Status.CANCELLED

fun SportEventSki.isSlalomType(): Boolean =
    typeName == SportEventSki.TypeName.KOMBINATION || typeName == SportEventSki.TypeName.RIESENSLALOM || typeName == SportEventSki.TypeName.SLALOM

fun SportEventSki.isPending() = status == SportEventSki.Status.PENDING
