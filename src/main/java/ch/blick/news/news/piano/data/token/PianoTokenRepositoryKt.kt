package ch.blick.news.news.piano.data.token
