/*
 * Pushes observed values into a NextUpView, with kind choosing the target. Kinds 0 and 1 set the
 * view's visibility from two Booleans, and 2 hands the string and view b to e.a. Kind 3 sets text
 * c, and any other kind sets text d from an Integer, or from fixed text when f.w is set.
 */
package app.ui.bindings;

import android.text.Html;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.NextUpView;

public final class NextUpViewObserver implements Observer {
    public final int kind;
    public final NextUpView nextUpView;

    public NextUpViewObserver(NextUpView nextUpView2, int i) {
        this.kind = i;
        this.nextUpView = nextUpView2;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        int i = this.kind;
        NextUpView nextUpView2 = this.nextUpView;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null incoming value counts as true; visibility then follows f.a.e(), with null
                // counting as false.
                Boolean bool2 = (Boolean) nextUpView2.f.a.e();
                boolean booleanValue = bool2 != null ? bool2.booleanValue() : false;
                if (bool != null ? bool.booleanValue() : true) {
                    nextUpView2.setVisibility(booleanValue ? 0 : 8);
                    return;
                } else {
                    nextUpView2.setVisibility(8);
                    return;
                }
            case 1:
                boolean z = false;
                // Both values must be true to show the view. A null incoming value counts as
                // false, and a null f.b.e() counts as true.
                if (((Boolean) obj) != null) {
                    z = ((Boolean) obj).booleanValue();
                }
                Boolean bool3 = (Boolean) nextUpView2.f.b.e();
                boolean controlsVisible = bool3 != null ? bool3.booleanValue() : true;
                nextUpView2.setVisibility((!controlsVisible || !z) ? 8 : 0);
                return;
            case 2:
                nextUpView2.e.a(nextUpView2.b, (String) obj);
                return;
            case 3:
                String str2 = (String) obj;
                TextView textView = nextUpView2.c;
                // Html.fromHtml turns markup into plain text, so tags don't appear literally, and
                // a null string becomes empty.
                if (str2 != null) {
                    str = Html.fromHtml(str2).toString();
                } else {
                    str = "";
                }
                textView.setText(str);
                return;
            default:
                Integer num = (Integer) obj;
                TextView textView2 = nextUpView2.d;
                CharSequence charSequence = "";
                if (num != null) {
                    charSequence = num.toString();
                }
                // When f.w is set, the number is ignored and i is shown. Otherwise h is a format
                // pattern filled with the number, so a pattern "%s s" with 5 gives "5 s", and a
                // null number fills in an empty string.
                if (nextUpView2.f.w) {
                    textView2.setText(nextUpView2.i);
                    return;
                } else {
                    textView2.setText(String.format(nextUpView2.h, new Object[]{charSequence}));
                    return;
                }
        }
    }
}
