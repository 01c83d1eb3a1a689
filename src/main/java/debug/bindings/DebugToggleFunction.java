/*
 * Connects one DebugFragment and one SwitchMaterial to a Kotlin Function1 that receives a clicked
 * View. invoke picks one of five static DebugFragment handlers by the stored id. It passes that
 * handler the fragment, the switch and the view, and returns the handler's result.
 */
package debug.bindings;

import android.view.View;

import ch.blick.news.debug.ui.DebugFragment;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.functions.Function1;

public final class DebugToggleFunction implements Function1 {
    // Selects which switch callback this instance forwards to.
    public final int $classId;
    public final DebugFragment fragment;
    public final SwitchMaterial material;

    public DebugToggleFunction(DebugFragment debugFragment, SwitchMaterial switchMaterial, int i) {
        this.$classId = i;
        this.fragment = debugFragment;
        this.material = switchMaterial;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 3 are matched explicitly; 4 and every other value reach
        // onFirstSwitchClicked$lambda$13. A non-View argument throws ClassCastException before any
        // handler runs.
        switch (this.$classId) {
            case 0:
                return DebugFragment.onFifthSwitchClicked$lambda$17(this.fragment, this.material, (View) obj);
            case 1:
                return DebugFragment.onSecondSwitchClicked$lambda$14(this.fragment, this.material, (View) obj);
            case 2:
                return DebugFragment.onThirdSwitchClicked$lambda$15(this.fragment, this.material, (View) obj);
            case 3:
                return DebugFragment.onFourthSwitchClicked$lambda$16(this.fragment, this.material, (View) obj);
            default:
                return DebugFragment.onFirstSwitchClicked$lambda$13(this.fragment, this.material, (View) obj);
        }
    }
}
