package app.glide.fetch;

/**
 * Empty marker type.
 */
public final class EmptyMarker {

}
