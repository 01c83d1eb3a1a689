package ch.blick.news.userData
