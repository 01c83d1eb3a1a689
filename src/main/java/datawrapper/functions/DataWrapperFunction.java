/*
 * A Kotlin Function1 that forwards its single argument, together with the stored controller, to
 * one of three static DataWrapperController methods. The kind given at construction picks the
 * method. The argument is cast to the type that method expects, so a value of another type throws
 * ClassCastException.
 */
package datawrapper.functions;

import ch.blick.news.news.blu.controller.dataWrapper.DataWrapperController;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperEvent;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperViewModel;

import kotlin.jvm.functions.Function1;

public final class DataWrapperFunction implements Function1 {

    public final DataWrapperController controller;
    public final int kind;

    public DataWrapperFunction(DataWrapperController controller, int outerKind) {
        this.controller = controller;
        this.kind = outerKind;
    }

    @Override
    public final Object invoke(Object value) {

        // Kind 0 handles a more-info click and 1 binds web-view consent. Any other kind, such as 2
        // or -1, accepts all cookies.
        switch (kind) {
            case 0:
                return DataWrapperController.moreInfoClick(controller, (DataWrapperEvent.CmpMoreInfoClick) value);
            case 1:
                return DataWrapperController.bindWebViewConsent(controller, (DataWrapperViewModel) value);
            default:
                return DataWrapperController.acceptAllCookies(controller, (DataWrapperEvent.AcceptAllCookiesClick) value);
        }
    }
}
