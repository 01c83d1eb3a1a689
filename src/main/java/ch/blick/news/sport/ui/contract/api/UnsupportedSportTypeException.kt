/*
 * A runtime exception whose message includes the rejected sportType's string form.
 */
package ch.blick.news.sport.ui.contract.api

import ch.blick.news.sport.domain.entity.SportType

class UnsupportedSportTypeException(sportType: SportType) :
    RuntimeException("Unsupported sportType: $sportType")
