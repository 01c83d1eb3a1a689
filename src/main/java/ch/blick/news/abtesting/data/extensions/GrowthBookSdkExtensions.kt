package ch.blick.news.abtesting.data.extensions
