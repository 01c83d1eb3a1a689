package ui.collapsing;

import android.graphics.Typeface;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;

/**
 * Implementation of [CancelableFontCallback]'s interface to set the font to [CollapsingTextHelper].
 *
 * If the helper accepts the loaded font, it is refreshed.
 */
public final class CollapsedTitleFontListener implements CancelableFontCallback.ApplyFont {
  /**
   * The helper that both the font check and the refresh go through.
   */
  public final CollapsingTextHelper textHelper;

  public CollapsedTitleFontListener(CollapsingTextHelper textHelper) {
    this.textHelper = textHelper;
  }

  /**
   * Runs when the font has loaded. i(false) is called only when m accepts the typeface, so a
   * rejected font triggers no refresh.
   */
  @Override
  public final void apply(Typeface typeface) {
    // The helper's public setter checks the typeface and recalculates only when it accepts it.
    this.textHelper.setCollapsedTypeface(typeface);

  }
}
