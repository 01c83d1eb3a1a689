package ch.blick.news.topicData;

public final class R {
}
