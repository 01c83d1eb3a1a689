/*
 * Nullable getter and setter pairs for a full name and a phone number.
 */
package ch.blick.news.tallelin.domain.contract.dependency

interface TallelinPreference {

	fun getFullName(): String?
	fun setFullName(value: String?)
	fun getPhone(): String?
	fun setPhone(value: String?)

}
