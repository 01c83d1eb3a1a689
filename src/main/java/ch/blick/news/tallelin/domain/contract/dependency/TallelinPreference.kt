package ch.blick.news.tallelin.domain.contract.dependency

interface TallelinPreference {

	/**
	 * Both values may be null, so readers must handle their absence.
	 */
	var fullName: String?
	var phone: String?

}
