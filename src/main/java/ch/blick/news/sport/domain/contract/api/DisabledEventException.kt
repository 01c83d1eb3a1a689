package ch.blick.news.sport.domain.contract.api

class DisabledEventException : Exception()
