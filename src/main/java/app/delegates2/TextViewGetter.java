/*
 * Function0 bound to one TextView. It returns viewParameters for action 0 and textSizeParameters
 * for any other action.
 */
package app.delegates2;

import android.widget.TextView;

import ch.blick.news.widgets.extensions.TextViewExtensions;

import kotlin.jvm.functions.Function0;

public final class TextViewGetter implements Function0 {
    public final int action;
    public final TextView textView;

    public TextViewGetter(TextView textView, int i) {
        this.action = i;
        this.textView = textView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return TextViewExtensions.viewParameters(this.textView);
            // Any action other than 0 selects this branch.
            default:
                return TextViewExtensions.textSizeParameters(this.textView);
        }
    }
}
