/*
 * Creates, once at class load, the shared WebViewProviderFactory that SupportedFeatures and
 * WebkitConverterHolder read. It takes an InvocationHandler from WebViewGlueCommunicator and turns
 * it into a WebViewProviderFactoryBoundaryInterface proxy through BoundaryInterfaceReflectionUtil.
 * It then wraps that proxy in WebViewProviderFactoryAdapter.
 */
package app.webkit;

import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;
import androidx.webkit.internal.WebViewProviderFactoryAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public abstract class WebViewProviderLoader {
    public static final WebViewProviderFactory factory;

    static {
        WebViewProviderFactory webViewProviderFactory;
        try {
            final InvocationHandler handler = WebViewGlueCommunicator.a();
            webViewProviderFactory = new WebViewProviderFactoryAdapter((WebViewProviderFactoryBoundaryInterface)BoundaryInterfaceReflectionUtil.a(WebViewProviderFactoryBoundaryInterface.class, handler));
        }
        catch (IllegalAccessException cause) {
            // Reflection failures other than a missing class are rethrown unchecked. Inside a
            // static initializer, this surfaces as ExceptionInInitializerError when the class is
            // first used.
            throw new RuntimeException(cause);
        }
        catch (InvocationTargetException cause) {
            throw new RuntimeException(cause);
        }
        catch (ClassNotFoundException ex) {
            // A missing class falls back to IncompatibleApkWebViewProviderFactory, so class
            // loading still succeeds and factory is never null.
            webViewProviderFactory = new IncompatibleApkWebViewProviderFactory();
        }
        catch (NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        }
        factory = webViewProviderFactory;
    }
}
