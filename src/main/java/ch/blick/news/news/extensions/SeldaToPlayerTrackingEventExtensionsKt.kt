package ch.blick.news.news.extensions
