package ch.valneza.ringieradsdk;

public final class BuildConfig {}
