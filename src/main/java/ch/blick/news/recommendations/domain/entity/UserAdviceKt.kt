package ch.blick.news.recommendations.domain.entity
