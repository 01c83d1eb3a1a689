package ch.blick.news.topicDomain;

public final class R {
}
