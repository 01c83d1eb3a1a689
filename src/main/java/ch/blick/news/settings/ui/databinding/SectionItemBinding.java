/*
 * Gives typed access to a settings row whose views are inflated straight into a
 * SettingsSectionItemView. inflate appends the section_item views to the given parent and then
 * calls bind on that same parent, so parent becomes the binding's root and must be a
 * SettingsSectionItemView. bind resolves four children by id and fails with a NullPointerException
 * that names the first one it cannot find.
 */
package ch.blick.news.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.settings.ui.view.SettingsSectionItemView;

/**
 * Child views of one settings section row: an icon, title and subtitle texts, and a settingsSectionItemSeparator view.
 */
public final class SectionItemBinding implements ViewBinding {
  @NonNull
  private final SettingsSectionItemView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View settingsSectionItemSeparator;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public SectionItemBinding(@NonNull SettingsSectionItemView rootView, @NonNull ImageView icon,
      @NonNull View settingsSectionItemSeparator, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.settingsSectionItemSeparator = settingsSectionItemSeparator;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public SettingsSectionItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing parent as root attaches the inflated children to it and returns parent, so there is
    // no separate root view and parent itself is bound.
    inflater.inflate(R.layout.section_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, separator, title, subtitle, and id is reassigned before each so that a
    // break leaves it pointing at the missing view; with title and subtitle both absent, only
    // title is named.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.settings_section_item_separator;
      View settingsSectionItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (settingsSectionItemSeparator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // Reached only when all four lookups returned views; the cast throws ClassCastException if
      // rootView is not a SettingsSectionItemView.
      return new SectionItemBinding((SettingsSectionItemView) rootView, icon, settingsSectionItemSeparator, title, subtitle);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
