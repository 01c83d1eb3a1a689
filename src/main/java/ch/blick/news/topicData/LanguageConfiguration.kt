package ch.blick.news.topicData
