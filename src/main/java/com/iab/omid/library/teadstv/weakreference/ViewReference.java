/*
 * Weakly holds a View, casting the untyped constructor argument to View.
 */
package com.iab.omid.library.teadstv.weakreference;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewReference extends WeakReference<View> {

    public ViewReference(Object obj) {
        super((View) obj);
    }
}
