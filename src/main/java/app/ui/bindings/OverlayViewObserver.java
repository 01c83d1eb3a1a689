/*
 * Feeds observed values into an OverlayView. Kind 0 calls k with its value first and the stored
 * d.a value second, and kind 1 calls k with the stored d.b value first and its own value second.
 * Kinds 2 and 4 set the text of TextViews b and a, and 3 and 5 show or hide those same views. Any
 * other kind hands an image string to f.b.
 */
package app.ui.bindings;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.OverlayView;

public final class OverlayViewObserver implements Observer {
    public final int kind;
    public final OverlayView overlayView;

    public OverlayViewObserver(OverlayView overlayView2, int i) {
        this.kind = i;
        this.overlayView = overlayView2;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                OverlayView overlayView2 = this.overlayView;
                overlayView2.k((Boolean) obj, (Boolean) overlayView2.d.a.e());
                return;
            case 1:
                OverlayView overlayView3 = this.overlayView;
                overlayView3.k((Boolean) overlayView3.d.b.e(), (Boolean) obj);
                return;
            case 2:
                String str2 = (String) obj;
                TextView textView = this.overlayView.b;
                // Text and content description both get the markup-stripped string, so
                // accessibility services read what is shown; null gives an empty string for both.
                if (str2 == null) {
                    str = "";
                } else {
                    str = Html.fromHtml(str2).toString();
                }
                textView.setText(str);
                textView.setContentDescription(str2 != null ? Html.fromHtml(str2).toString() : "");
                return;
            case 3:
                // obj is unboxed directly in kinds 3 and 5, so they expect a non-null Boolean.
                this.overlayView.b.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 4:
                String str3 = (String) obj;
                TextView textView2 = this.overlayView.a;
                if (str3 == null) {
                    str = "";
                } else {
                    str = Html.fromHtml(str3).toString();
                }
                textView2.setText(str);
                textView2.setContentDescription(str3 != null ? Html.fromHtml(str3).toString() : "");
                return;
            case 5:
                this.overlayView.a.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            default:
                String str4 = (String) obj;
                OverlayView overlayView4 = this.overlayView;
                ImageView imageView = overlayView4.c;
                // When c is null, the string is dropped without effect.
                if (imageView != null) {
                    overlayView4.f.b(imageView, str4);
                    return;
                }
                return;
        }
    }
}
