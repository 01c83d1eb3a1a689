/*
 * Displays a view's text on a single line as plain upper-case text in the configured locale,
 * without changing the stored text.
 */
package app.ui.uppercase;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UpperCaseTransformationMethod extends SingleLineTransformationMethod {

    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        source = super.getTransformation(source, view);

        // A null from the superclass is returned unchanged rather than converted.
        if (source != null) {
            source = source.toString().toUpperCase(locale);
        }

        return source;
    }

}
