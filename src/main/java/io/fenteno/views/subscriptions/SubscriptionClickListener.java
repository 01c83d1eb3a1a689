/*
 * One click listener serves two unrelated screens, and its kind decides how the five Object fields
 * are read. For kinds 0 to 6, they are a PLYSubscriptionCancellationFragment, product, plan,
 * subscription and TextView, passed on to the fragment's option handlers. For any other kind, they
 * are an i, an i.b_2, two color strings and an id, used to add or remove that id in the list c on
 * click.
 */
package io.fenteno.views.subscriptions;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.adapter.i;
import com.lansano.otpublishers.headless.UI.fragment.l_2;

import io.fenteno.models.PLYPlan;
import io.fenteno.models.PLYProduct;
import io.fenteno.models.PLYSubscription;

import java.util.ArrayList;
import java.util.Collections;

// Kinds 0-6 forward to the cancellation fragment; any other kind toggles a purpose in a OneTrust purpose list.
public final class SubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because its meaning changes with kind, so a wrong pairing of kind and value
     * surfaces only as a ClassCastException when clicked.
     */
    public final Object owner;
    public final Object product;
    public final Object plan;
    public final Object subscription;
    public final Object textView;

    public SubscriptionClickListener(Object owner, Object product, Object plan, Object subscription, Object textView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.product = product;
        this.plan = plan;
        this.subscription = subscription;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PLYSubscriptionCancellationFragment.onFirstOptionClick((PLYSubscriptionCancellationFragment)this.owner, (PLYProduct)this.product, (PLYPlan)this.plan, (PLYSubscription)this.subscription, (TextView)this.textView, view);
                return;
            case 1:
                PLYSubscriptionCancellationFragment.onSecondOptionClick((PLYSubscriptionCancellationFragment)this.owner, (PLYProduct)this.product, (PLYPlan)this.plan, (PLYSubscription)this.subscription, (TextView)this.textView, view);
                return;
            case 2:
                PLYSubscriptionCancellationFragment.onThirdOptionClick((PLYSubscriptionCancellationFragment)this.owner, (PLYProduct)this.product, (PLYPlan)this.plan, (PLYSubscription)this.subscription, (TextView)this.textView, view);
                return;
            case 3:
                PLYSubscriptionCancellationFragment.onFourthOptionClick((PLYSubscriptionCancellationFragment)this.owner, (PLYProduct)this.product, (PLYPlan)this.plan, (PLYSubscription)this.subscription, (TextView)this.textView, view);
                return;
            case 4:
                PLYSubscriptionCancellationFragment.onFifthOptionClick((PLYSubscriptionCancellationFragment)this.owner, (PLYProduct)this.product, (PLYPlan)this.plan, (PLYSubscription)this.subscription, (TextView)this.textView, view);
                return;
            case 5:
                PLYSubscriptionCancellationFragment.onSixthOptionClick((PLYSubscriptionCancellationFragment)this.owner, (PLYProduct)this.product, (PLYPlan)this.plan, (PLYSubscription)this.subscription, (TextView)this.textView, view);
                return;
            case 6:
                PLYSubscriptionCancellationFragment.onSeventhOptionClick((PLYSubscriptionCancellationFragment)this.owner, (PLYProduct)this.product, (PLYPlan)this.plan, (PLYSubscription)this.subscription, (TextView)this.textView, view);
                return;
            // Covers every kind outside 0 to 6, negatives included.
            default:
                {
                    i adapter = (i)this.owner;
                    i.b_2 holder = (i.b_2)this.product;
                    // The plan and subscription fields carry color strings here. Color.parseColor
                    // throws IllegalArgumentException if either is not a parsable color.
                    String primaryColor = (String)this.plan;
                    String secondaryColor = (String)this.subscription;
                    String purposeId = (String)this.textView;
                    l_2 fragment = adapter.e;
                    // The checked state is read before d_2.e is called, and that earlier value
                    // decides whether the id is added or removed.
                    boolean checked = holder.b.isChecked();
                    com.lansano.otpublishers.headless.UI.mobiledatautils.d_2.e(holder.b, Color.parseColor(primaryColor),
                            Color.parseColor(secondaryColor));
                    if (checked) {
                        // The contains check keeps c free of duplicates, and the add log line
                        // appears only when the id was actually new.
                        if (!adapter.c.contains(purposeId)) {
                            adapter.c.add(purposeId);
                            ArrayList selected = adapter.c;
                            // Collections.unmodifiableList returns a read-only view backed by c,
                            // so C reflects later changes to c without a copy.
                            fragment.C = Collections.unmodifiableList(selected);
                            com.lansano.otpublishers.headless.Internal.Helper.b_2.a(4, "onClick add:", purposeId,
                                    "OTPurposeListAdapter");
                        }
                    } else {
                        // ArrayList.remove(Object) removes only the first match and returns false
                        // when the id was absent; that boolean is what the log reports as status.
                        boolean removed = adapter.c.remove(purposeId);
                        ArrayList selected = adapter.c;
                        fragment.C = Collections.unmodifiableList(selected);
                        OTLogger.log("OTPurposeListAdapter", 4, "onClick remove:" + purposeId + ", status : " + removed);
                    }
                    return;
                }
        }
    }
}
