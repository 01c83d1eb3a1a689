package ch.blick.news.news.data.ralrafen
