package ui.collapsing;

import android.graphics.Typeface;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;

/**
 * Implementation of [CancelableFontCallback]'s interface to set the font to [CollapsingTextHelper].
 *
 * If the helper accepts the loaded font, it is refreshed.
 */
public final class ExpandedTitleFontListener implements CancelableFontCallback.ApplyFont {
  public final CollapsingTextHelper textHelper;

  public ExpandedTitleFontListener(CollapsingTextHelper textHelper) {
    this.textHelper = textHelper;
  }

  /**
   * Same flow as the collapsed listener, but it checks through o. i(false) runs only when o
   * returns true.
   */
  @Override
  public final void apply(Typeface typeface) {
    // The helper's public setter checks the typeface and recalculates only when it accepts it.
    this.textHelper.setExpandedTypeface(typeface);

  }
}
