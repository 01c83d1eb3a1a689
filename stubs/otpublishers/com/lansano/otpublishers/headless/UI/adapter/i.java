// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the purpose list adapter
// (minified name): the fragment it serves, the ids of the purposes switched on, and its row holder with the switch.
package com.lansano.otpublishers.headless.UI.adapter;

import androidx.appcompat.widget.SwitchCompat;

import com.lansano.otpublishers.headless.UI.fragment.l_2;

import java.util.ArrayList;

public final class i {

    public l_2 e;

    public final ArrayList<String> c = new ArrayList<>();

    public static final class b_2 {
        public SwitchCompat b;
    }
}
