/*
 * Collects friendly ad obstructions: each view passed to a() is wrapped as an obstruction with
 * purpose OTHER and appended to list a, in call order.
 */
package com.jwplayer.api;

import ch.blick.news.seldato.ui.ima.ImaControlsView;

import com.jwplayer.pub.api.FriendlyAdObstruction;
import com.jwplayer.pub.api.FriendlyAdObstructions;

import java.util.ArrayList;

public final class a_2 implements FriendlyAdObstructions {
    public ArrayList a;

    @Override
    public final void a(ImaControlsView imaControlsView) {
        this.a.add(new FriendlyAdObstruction(imaControlsView, FriendlyAdObstruction.Purpose.OTHER));
    }
}
