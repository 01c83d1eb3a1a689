package ch.valneza.ringieradsdk.internal.utils.prefetch

/**
 * The layout manager implementation marker.
 * Implement this interface in your custom layout manager instead of direct inheritance of prefetching layout managers.
 */
interface PrefetchingLayoutManager
