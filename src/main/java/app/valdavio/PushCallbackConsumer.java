/*
 * Turns one Kotlin Function1 into both an RxJava Consumer and Function, routing push notification
 * settings and topic content list callbacks by a kind fixed at construction. accept passes the
 * stored callback and the emitted value to a static handler on a fragment, view or view model and
 * returns nothing. apply does the same for the two mapping cases and returns their result. Both
 * fields are final, so the branch an instance takes never changes.
 */
package app.valdavio;

import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsFragment;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsViewModel;
import ch.blick.news.topic.ui.content.list.TopicContentListPagingSource;
import ch.blick.news.topic.ui.content.list.TopicContentListView;
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class PushCallbackConsumer implements Consumer, Function {
    /**
     * In accept, kinds 0 to 6, 8 to 14 and 16 to 28 have their own branch, while 7, 15 and any
     * value above 28 or below 0 reach acceptT2Function; in apply only 7 has its own mapping and
     * every other kind calls createMetadataProvider.
     */
    public final int kind;
    public final Function1 value;

    public PushCallbackConsumer(Function1 function1, int i) {
        this.kind = i;
        this.value = function1;
    }

    @Override
    public void accept(Object obj) {
        // Each branch returns at once, so the order of the cases does not matter; every handler
        // gets the callback first and the value second.
        switch (this.kind) {
            case 0:
                SettingsPushNotificationsFragment.dispatchViewModelAction(this.value, obj);
                return;
            case 1:
                SettingsPushNotificationsFragment.dispatchViewModelError(this.value, obj);
                return;
            case 2:
                SettingsPushNotificationsFragment.dispatchUiEvent(this.value, obj);
                return;
            case 3:
                SettingsPushNotificationsFragment.dispatchUiEventError(this.value, obj);
                return;
            case 4:
                SettingsPushNotificationsViewModel.acceptFunction(this.value, obj);
                return;
            case 5:
                SettingsPushNotificationsViewModel.acceptRequest(this.value, obj);
                return;
            case 6:
                SettingsPushNotificationsViewModel.acceptVoid(this.value, obj);
                return;
            // Kinds 8 to 13 go to the topic list view, and kind 14 onward goes to its view model.
            case 8:
                TopicContentListView.dispatchViewModelAction(this.value, obj);
                return;
            case 9:
                TopicContentListView.dispatchViewModelError(this.value, obj);
                return;
            case 10:
                TopicContentListView.dispatchUiEvent(this.value, obj);
                return;
            case 11:
                TopicContentListView.dispatchUiEventError(this.value, obj);
                return;
            case 12:
                TopicContentListView.dispatchWidgetError(this.value, obj);
                return;
            case 13:
                TopicContentListView.dispatchWidgetViewModels(this.value, obj);
                return;
            case 14:
                TopicContentListViewModel.acceptI2Callback(this.value, obj);
                return;
            case 16:
                TopicContentListViewModel.acceptMFunction(this.value, obj);
                return;
            case 17:
                TopicContentListViewModel.acceptMappedFunction(this.value, obj);
                return;
            case 18:
                TopicContentListViewModel.acceptR2Function(this.value, obj);
                return;
            case 19:
                TopicContentListViewModel.acceptT1Function(this.value, obj);
                return;
            case 20:
                TopicContentListViewModel.acceptU1Function(this.value, obj);
                return;
            case 21:
                TopicContentListViewModel.acceptV2Function(this.value, obj);
                return;
            case 22:
                TopicContentListViewModel.acceptE2Function(this.value, obj);
                return;
            case 23:
                TopicContentListViewModel.acceptH2Public(this.value, obj);
                return;
            case 24:
                TopicContentListViewModel.acceptI2Public(this.value, obj);
                return;
            case 25:
                TopicContentListViewModel.acceptL2Function(this.value, obj);
                return;
            case 26:
                TopicContentListViewModel.acceptMetadataFunction(this.value, obj);
                return;
            case 27:
                TopicContentListViewModel.acceptP2Function(this.value, obj);
                return;
            case 28:
                TopicContentListViewModel.acceptHideScrollFunction(this.value, obj);
                return;
            // Kind 15 also arrives here because it has no case of its own, and so would kind 7 if
            // accept were called on a mapping instance.
            default:
                TopicContentListViewModel.acceptT2Function(this.value, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 7 maps through the paging source mapper; every other kind, including the ones used
        // by accept, reaches createMetadataProvider if the instance is used as a Function.
        switch (this.kind) {
            case 7:
                return TopicContentListPagingSource.invokeMapper(this.value, obj);
            default:
                return TopicContentListViewModel.createMetadataProvider(this.value, obj);
        }
    }
}
