/*
 * The constructor fills in defaults: the whole text, normal alignment, unlimited lines, no extra
 * spacing, hyphenation frequency 1 and font padding on. The caller then adjusts the public fields
 * and calls build. build ellipsizes single-line text, clamps the width and end, chooses alignment
 * and direction, and lets an optional configurer touch the platform builder last. build writes
 * back text, end and alignment, so those changes persist into later calls.
 */
package ui.collapsing;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;

/**
 * Builds a {@link StaticLayout} from the configured text attributes.
 */
public final class StaticLayoutBuilder {
  public final TextPaint textPaint;
  public final int width;
  public CharSequence text;
  public int end;
  public int maxLines;
  /**
   * The ellipsize mode. When it is null, setEllipsize is never called on the platform builder.
   */
  public TextUtils.TruncateAt title;
  public boolean isRtl;
  public Layout.Alignment alignment;
  public int hyphenationFrequency;
  public float spacingAdd;
  public float spacingMult;
  public boolean includePad;

  public StaticLayoutBuilder(
      CharSequence text,
      TextPaint textPaint,
      int width) {

    this.text = text;
    this.textPaint = textPaint;
    this.width = width;
    // Calling text.length() here throws NullPointerException for null text, so build's null check
    // only covers text set to null later.
    this.end = text.length();
    this.alignment = Layout.Alignment.ALIGN_NORMAL;
    this.maxLines = Integer.MAX_VALUE;
    this.spacingAdd = 0.0F;
    this.spacingMult = 1.0F;
    this.hyphenationFrequency = 1;
    this.includePad = true;
    this.title = null;
  }

  /**
   * Null unless set by the caller. In that case build does no extra configuration.
   */
  public CollapsingToolbarLayout.StaticLayoutBuilderConfigurer configurer;

  public final StaticLayout build() {

    if (this.text == null) {
      this.text = "";
    }

    // A negative width becomes 0, for example -10 gives 0, because both ellipsize and obtain
    // receive this value.
    int finalWidth = Math.max( 0,width);

    CharSequence modifiedText = this.text;

    // A single line is ellipsized up front to fit finalWidth, using the title mode.
    if (maxLines == 1) {
      modifiedText = TextUtils.ellipsize(
          this.text, textPaint, finalWidth, title);
    }

    // Ellipsizing can shorten the text. For example, 40 characters cut to 25 turn an end of 40
    // into 25. The field keeps the smaller value for later builds.
    end = Math.min(modifiedText.length(), end);

    // Right-to-left single lines switch to ALIGN_OPPOSITE. The field stays changed after this
    // build.
    if (isRtl && maxLines == 1) {
      alignment = Layout.Alignment.ALIGN_OPPOSITE;
    }

    StaticLayout.Builder builder =
        StaticLayout.Builder.obtain(
            modifiedText, 0, end, this.textPaint, finalWidth);

    builder.setAlignment( alignment);
    builder.setIncludePad( includePad);
    builder.setTextDirection( isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);

    if (title != null) {
      builder.setEllipsize(this.title);
    }

    builder.setMaxLines(maxLines);
    float spacingAdd = this.spacingAdd;
    float spacingMult = this.spacingMult;

    // Line spacing is applied only when it differs from the defaults of 0 extra and a multiplier
    // of 1.
    if (spacingAdd != 0.0F || spacingMult != 1.0F) {
      builder.setLineSpacing(spacingAdd, spacingMult);
    }

    // Hyphenation is set only for layouts that allow more than one line.
    if (maxLines > 1) {
      builder.setHyphenationFrequency(hyphenationFrequency);
    }

    // The configurer runs after all other settings, so anything it sets overrides them.
    StaticLayoutBuilderConfigurer configurer = this.configurer;
    if (configurer != null) {
      configurer.configure(builder);
    }

    return builder.build();
  }
}
