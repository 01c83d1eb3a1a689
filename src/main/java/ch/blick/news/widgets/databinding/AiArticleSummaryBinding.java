/*
 * Inflates the article summary layout and binds nine required children below its ConstraintLayout
 * root: text views, two LinearLayout containers, one plain View and two ImageViews. The three
 * inflate overloads lead into the three-argument one, which never lets the inflater attach and
 * calls addView itself only when asked. It then passes the new root to bind. bind looks up the
 * children in field order and throws a NullPointerException naming the first absent one, so a
 * binding exists only when all nine were found.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout ai_article_summary: holds the views that its callers use.
 */
public final class AiArticleSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final LinearLayout aiArticleSummaryContentContainer;

  @NonNull
  public final LinearLayout aiArticleSummaryBulletPointsContainer;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup, and callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View aiArticleSummaryShaderView;

  @NonNull
  public final TextView aiArticleSummaryBlockerText;

  @NonNull
  public final ImageView aiArticleSummaryShowMoreImage;

  @NonNull
  public final ImageView aiArticleSummaryDisclaimerImage;

  @NonNull
  public final TextView aiArticleSummaryDisclaimerText;

  @NonNull
  public final TextView aiArticleSummaryMoreInfoText;

  public AiArticleSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeText, @NonNull LinearLayout aiArticleSummaryContentContainer, @NonNull LinearLayout aiArticleSummaryBulletPointsContainer, @NonNull View aiArticleSummaryShaderView, @NonNull TextView aiArticleSummaryBlockerText, @NonNull ImageView aiArticleSummaryShowMoreImage, @NonNull ImageView aiArticleSummaryDisclaimerImage, @NonNull TextView aiArticleSummaryDisclaimerText, @NonNull TextView aiArticleSummaryMoreInfoText) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.aiArticleSummaryContentContainer = aiArticleSummaryContentContainer;
    this.aiArticleSummaryBulletPointsContainer = aiArticleSummaryBulletPointsContainer;
    this.aiArticleSummaryShaderView = aiArticleSummaryShaderView;
    this.aiArticleSummaryBlockerText = aiArticleSummaryBlockerText;
    this.aiArticleSummaryShowMoreImage = aiArticleSummaryShowMoreImage;
    this.aiArticleSummaryDisclaimerImage = aiArticleSummaryDisclaimerImage;
    this.aiArticleSummaryDisclaimerText = aiArticleSummaryDisclaimerText;
    this.aiArticleSummaryMoreInfoText = aiArticleSummaryMoreInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArticleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArticleSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Same as the three-argument form with attachToParent false: parent is used only while
    // inflating, and the view is returned unattached.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static AiArticleSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the new root
    // rather than parent, which is what bind needs. The optional attach follows by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ai_article_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArticleSummaryBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so a break carries the failing one. Example: for a
    // layout lacking only the show-more image, the first five lookups succeed and id becomes
    // R.id.ai_article_summary_show_more_image. The disclaimer and more-info views are then never
    // searched.
    int id;
    missingId: {
      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.ai_article_summary_content_container;
      LinearLayout aiArticleSummaryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleSummaryContentContainer == null) {
        break missingId;
      }

      id = R.id.ai_article_summary_bullet_points_container;
      LinearLayout aiArticleSummaryBulletPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleSummaryBulletPointsContainer == null) {
        break missingId;
      }

      id = R.id.ai_article_summary_shader_view;
      // findChildViewById searches the descendants of rootView, so this view may sit at any depth
      // inside the containers, not only as a direct child.
      View aiArticleSummaryShaderView = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleSummaryShaderView == null) {
        break missingId;
      }

      id = R.id.ai_article_summary_blocker_text;
      TextView aiArticleSummaryBlockerText = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleSummaryBlockerText == null) {
        break missingId;
      }

      id = R.id.ai_article_summary_show_more_image;
      ImageView aiArticleSummaryShowMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleSummaryShowMoreImage == null) {
        break missingId;
      }

      id = R.id.ai_article_summary_disclaimer_image;
      ImageView aiArticleSummaryDisclaimerImage = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleSummaryDisclaimerImage == null) {
        break missingId;
      }

      id = R.id.ai_article_summary_disclaimer_text;
      TextView aiArticleSummaryDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleSummaryDisclaimerText == null) {
        break missingId;
      }

      id = R.id.ai_article_summary_more_info_text;
      TextView aiArticleSummaryMoreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleSummaryMoreInfoText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, after every child was found. A root of another
      // type throws ClassCastException rather than the missing-ID exception.
      return new AiArticleSummaryBinding((ConstraintLayout) rootView, badgeText, aiArticleSummaryContentContainer, aiArticleSummaryBulletPointsContainer, aiArticleSummaryShaderView, aiArticleSummaryBlockerText, aiArticleSummaryShowMoreImage, aiArticleSummaryDisclaimerImage, aiArticleSummaryDisclaimerText, aiArticleSummaryMoreInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
