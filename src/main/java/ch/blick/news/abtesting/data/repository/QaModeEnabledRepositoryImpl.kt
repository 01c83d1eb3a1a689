/*
 * Keeps the QA mode flag in a lazily created BehaviorSubject, so observers get the latest value
 * when they subscribe and every change after that.
 */
package ch.blick.news.abtesting.data.repository

import ch.blick.news.abtesting.domain.contract.dependency.QaModeEnabledRepository

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class QaModeEnabledRepositoryImpl : QaModeEnabledRepository {

    private val subjectLazy: Lazy<BehaviorSubject<Boolean>> = lazy { BehaviorSubject.create() }
    private val subject: BehaviorSubject<Boolean> get() = subjectLazy.value

    /**
     * Reads false until setQaModeEnabled is first called, because the subject starts with no
     * value.
     */
    override fun isQaModeEnabled(): Boolean = subject.value == true

    override fun setQaModeEnabled(isEnabled: Boolean) {
        subject.onNext(isEnabled)
    }

    override fun observeQaModeEnabled(): Observable<Boolean> = subject
}
