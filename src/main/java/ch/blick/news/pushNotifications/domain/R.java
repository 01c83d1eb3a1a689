package ch.blick.news.pushNotifications.domain;

public final class R {
}
