/*
 * Kotlin Function0 that returns one of four values taken from an in-app browser fragment, chosen
 * by index. Any index other than 0, 1 and 2 returns the result of forwardParametersHolder.
 */
package app.browser;

import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewFragment;

import kotlin.jvm.functions.Function0;

public final class BrowserFragmentFunction implements Function0 {
  public final InAppBrowserWebViewFragment fragment;
  public final int index;

  public BrowserFragmentFunction(InAppBrowserWebViewFragment fragment, int  index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // Each case passes the fragment to a static method and returns that method's result unchanged.
    switch (index) {
      case 0:
        return InAppBrowserWebViewFragment.forwardBackPressedCallback(fragment);
      case 1:
        return InAppBrowserWebViewFragment.forwardReferrerArgument(fragment);
      case 2:
        return InAppBrowserWebViewFragment.forwardUrlArgument(fragment);
      default:
        return InAppBrowserWebViewFragment.forwardParametersHolder(fragment);
    }
  }
}
