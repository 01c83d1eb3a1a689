package ch.blick.news.widgets.domain.extenstions
