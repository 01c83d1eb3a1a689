package ch.blick.news.widgets.model
