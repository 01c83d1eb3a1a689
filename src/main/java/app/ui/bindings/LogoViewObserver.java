/*
 * Reacts to Boolean changes by showing, hiding or placing a LogoView, with the kind fixed at
 * construction choosing one of three branches. Kinds 0 and 1 combine the incoming value with a
 * second Boolean read through the view's b field, then make the whole view visible (0) or gone
 * (8). Any other kind lays out the logo image from the LogoConfig held in b.l. It resets the
 * margins and corner constraints before showing the image, or only hides the image when the value
 * is false.
 */
package app.ui.bindings;

import android.util.TypedValue;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.configuration.LogoConfig;
import com.jwplayer.ui.views.LogoView;

public final class LogoViewObserver implements Observer {
    /**
     * Selects the branch in onChanged. Kinds 0 and 1 are visibility rules, and every other value
     * takes the layout branch.
     */
    public final int kind;
    public final LogoView logoView;

    public LogoViewObserver(LogoView logoView, int i) {
        this.kind = i;
        this.logoView = logoView;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        LogoView logoView2 = this.logoView;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                // The incoming value is a gate that counts as true when null, and b.a.e() decides
                // visibility once the gate is open, counting as false when null. For example, a
                // null incoming value with true stored gives visible, while a false incoming value
                // always gives gone.
                Boolean bool2 = (Boolean) logoView2.b.a.e();
                boolean booleanValue = bool2 != null ? bool2.booleanValue() : false;
                if (bool != null ? bool.booleanValue() : true) {
                    logoView2.setVisibility(booleanValue ? 0 : 8);
                    return;
                } else {
                    logoView2.setVisibility(8);
                    return;
                }
            case 1:
                // Both values must be true to show the view. A null incoming value counts as
                // false, and a null b.b.e() counts as true, so TRUE with nothing stored shows the
                // view.
                boolean z = false;
                if (bool != null) {
                    z = bool.booleanValue();
                }
                Boolean bool3 = (Boolean) logoView2.b.b.e();
                boolean booleanValue2 = bool3 != null ? bool3.booleanValue() : true;
                logoView2.setVisibility(booleanValue2 && z ? 0 : 8);
                return;
            default:
                ImageView imageView = logoView2.a;
                LogoConfig logoConfig = logoView2.b.l;
                // obj is unboxed without a null check, so this branch expects a non-null Boolean.
                if (bool.booleanValue()) {
                    logoView2.d.b(imageView, logoConfig.a);
                    // The margin comes from logoConfig.c in dp and defaults to 8 when unset.
                    // applyDimension with unit 1 (dip) converts it to pixels for the screen
                    // density, and the cast truncates, so 8 dp at density 1.5 gives 12 px. The
                    // same value is used on all four sides.
                    Integer num = logoConfig.c;
                    if (num == null) {
                        num = 8;
                    }
                    int applyDimension = (int) TypedValue.applyDimension(1, (float) num.intValue(), logoView2.getContext().getResources().getDisplayMetrics());
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.setMargins(applyDimension, applyDimension, applyDimension, applyDimension);
                    layoutParams.i = -1;
                    layoutParams.l = -1;
                    layoutParams.h = -1;
                    layoutParams.e = -1;
                    imageView.setLayoutParams(layoutParams);
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.e(logoView2);
                    String str = logoConfig.d;
                    if (str == null) {
                        str = "topLeft";
                    }
                    // Anchors the logo to the configured corner; any other value falls back to the last corner below.
                    int position = -1;
                    switch (str) {
                        case "bottomLeft":
                            position = 0;
                            break;
                        case "bottomRight":
                            position = 2;
                            break;
                        case "topLeft":
                            position = 1;
                            break;
                    }
                    // Traced example: "bottomRight" gives position 2, which calls g for the image
                    // id with (4, 4) and then (2, 2). A null string reaches here as topLeft,
                    // position 1.
                    switch (position) {
                        case 0:
                            constraintSet.g(imageView.getId(), 1, 1);
                            constraintSet.g(imageView.getId(), 4, 4);
                            break;
                        case 1:
                            constraintSet.g(imageView.getId(), 3, 3);
                            constraintSet.g(imageView.getId(), 1, 1);
                            break;
                        case 2:
                            constraintSet.g(imageView.getId(), 4, 4);
                            constraintSet.g(imageView.getId(), 2, 2);
                            break;
                        default:
                            constraintSet.g(imageView.getId(), 3, 3);
                            constraintSet.g(imageView.getId(), 2, 2);
                            break;
                    }
                    constraintSet.b(logoView2);
                }
                // Visibility is set on the image, not on the whole LogoView, and this runs for
                // both values. A false value skips the layout work and only hides the image.
                imageView.setVisibility(bool.booleanValue() ? 0 : 8);
                return;
        }
    }
}
