package ch.blick.news;

public final class BuildConfig {
}
