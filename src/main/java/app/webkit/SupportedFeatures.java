/*
 * Builds, once at class load, a set of the values in the array returned by
 * WebViewProviderLoader.factory.a(), loading that factory first if needed.
 */
package app.webkit;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedFeatures {
    public static final HashSet supportedFeatures;
    
    static {
        supportedFeatures = new HashSet(Arrays.asList(WebViewProviderLoader.factory.a()));
    }
}
