/*
 * Gives a NewsContainerActivity two no-argument factories, selected by the int passed at
 * construction; each call delegates to a static creator with the activity and returns what it
 * creates.
 */
package newscontainer;

import ch.blick.news.news.container.ui.NewsContainerActivity;

import kotlin.jvm.functions.Function0;

// Supplies the value produced by the activity factory selected by bindingId.
public final class NewsContainerActivitySupplier implements Function0 {
    public final int bindingId;
    public final NewsContainerActivity activity;

    public NewsContainerActivitySupplier(NewsContainerActivity containerActivity, int id) {
        bindingId = id;
        activity = containerActivity;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (bindingId) {
            // Any id other than 0 builds the parameters holder.
            default: {
                result = NewsContainerActivity.createParametersHolder(activity);
                return result;
            }
            case 0: {
                // Falls out of the switch to the return below.
                result = NewsContainerActivity.createPipReceiver(activity);
            }
        }
        return result;
    }
}
