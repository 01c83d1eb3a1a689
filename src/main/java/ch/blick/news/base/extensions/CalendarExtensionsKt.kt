package ch.blick.news.base.extensions
