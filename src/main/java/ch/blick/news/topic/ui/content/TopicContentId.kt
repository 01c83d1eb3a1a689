package ch.blick.news.topic.ui.content
