package ch.blick.news.pushNotifications.data;

public final class R {
}
