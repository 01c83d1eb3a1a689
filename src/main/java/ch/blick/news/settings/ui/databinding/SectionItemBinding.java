package ch.blick.news.settings.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.settings.ui.view.SettingsSectionItemView;

/**
 * Child views of one settings section row: an icon, title and subtitle texts, and a divider view.
 */
public final class SectionItemBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Every field is set once here and never reassigned; none may be null.
   */
  public SectionItemBinding(@NonNull SettingsSectionItemView rootView, @NonNull ImageView icon,
      @NonNull View divider, @NonNull TextView title, @NonNull TextView subtitle) {
    this.icon = icon;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
  }
}
