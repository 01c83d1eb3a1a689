package ch.blick.news.sport.domain.contract.api

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch

class UnableToFetchTorteZaException(val relatedMatches: List<SportRelatedMatch>) : Exception()
