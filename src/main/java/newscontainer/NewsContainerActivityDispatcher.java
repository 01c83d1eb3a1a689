/*
 * Turns a NewsContainerActivity into one of three one-argument callbacks, chosen by the int given
 * at construction: two view click handlers and a back-press callback hook. Each one is a static
 * method that receives the activity and the cast argument.
 */
package newscontainer;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import ch.blick.news.news.container.ui.NewsContainerActivity;

import kotlin.jvm.functions.Function1;

// Forwards the call to the activity handler selected by bindingId.
public final class NewsContainerActivityDispatcher implements Function1 {
    public final int bindingId;
    public final NewsContainerActivity activity;

    public NewsContainerActivityDispatcher(NewsContainerActivity containerActivity, int id) {
        bindingId = id;
        activity = containerActivity;
    }

    @Override
    public final Object invoke(Object value) {
        Object result;
        switch (bindingId) {
            // Ids other than 0 and 1 reach the reload click handler.
            default: {
                View view = (View)value;
                result = NewsContainerActivity.onReloadClick(activity, view);
                return result;
            }
            case 1: {
                View view = (View)value;
                result = NewsContainerActivity.onTrackingDebugButtonClick(activity, view);
                return result;
            }
            case 0: {
                OnBackPressedCallback callback = (OnBackPressedCallback)value;
                // Case 0 has no return, so execution continues to the shared return below.
                result = NewsContainerActivity.onBackPressedCallbackAdded(activity, callback);
            }
        }
        return result;
    }
}
