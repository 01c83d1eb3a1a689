package ch.blick.news.subscription.ui
