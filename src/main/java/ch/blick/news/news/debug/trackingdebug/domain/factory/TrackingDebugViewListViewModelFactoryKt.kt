package ch.blick.news.news.debug.trackingdebug.domain.factory
