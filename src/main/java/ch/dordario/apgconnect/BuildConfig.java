package ch.dordario.apgconnect;

public final class BuildConfig {
}
