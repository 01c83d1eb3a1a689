package app.providers2;

import android.content.Context;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.SingletonImageLoaderKt;

// Supplies the singleton image loader for the given context.
public final class SingletonImageLoaderFactory implements SingletonImageLoader.Factory {

    /**
     * Delegates on every call; this factory holds no loader itself.
     */
    @Override public ImageLoader a(Context context) {
        return SingletonImageLoaderKt.a(context);
    }
}
