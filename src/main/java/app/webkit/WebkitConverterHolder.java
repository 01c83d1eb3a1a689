/*
 * Builds, once at class load, a WebkitToCompatConverter around the converter that
 * WebViewProviderLoader.factory supplies, initialising that factory first if needed.
 */
package app.webkit;

import androidx.webkit.internal.WebkitToCompatConverter;

public abstract class WebkitConverterHolder {
    public static final WebkitToCompatConverter converter;
    
    static {
        converter = new WebkitToCompatConverter(WebViewProviderLoader.factory.getWebkitToCompatConverter());
    }
}
