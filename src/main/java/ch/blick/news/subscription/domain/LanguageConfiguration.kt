package ch.blick.news.subscription.domain
