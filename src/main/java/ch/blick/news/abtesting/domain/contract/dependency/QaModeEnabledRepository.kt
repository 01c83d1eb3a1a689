/*
 * Contract to read, set and observe whether QA mode is on.
 */
package ch.blick.news.abtesting.domain.contract.dependency

import io.reactivex.Observable

interface QaModeEnabledRepository {
  fun isQaModeEnabled(): Boolean

  fun setQaModeEnabled(isEnabled: Boolean)

  fun observeQaModeEnabled(): Observable<Boolean>
}
