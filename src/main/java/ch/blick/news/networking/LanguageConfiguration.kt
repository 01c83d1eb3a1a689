package ch.blick.news.networking
