/*
 * Inflates the author headline layout and binds an image, three text views and a social media grid
 * under a LinearLayout root. The short inflate overloads call the full one with attachToParent
 * false. The full one inflates without attaching, optionally adds the view to parent, and hands
 * the new root to bind. bind finds the five children in order and throws a NullPointerException
 * naming the first missing ID.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for layout author_head_line: holds the views that its callers use.
 */
public final class AuthorHeadLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned as ShapeableImageView, so a view of another class under this ID
   * throws ClassCastException at that assignment.
   */
  @NonNull
  public final ShapeableImageView authorHeadLineAuthorImageView;

  @NonNull
  public final TextView authorHeadLineAuthorNameText;

  @NonNull
  public final TextView authorHeadLineAuthorRoleText;

  @NonNull
  public final TextView authorHeadLineAuthorBioText;

  @NonNull
  public final GridLayout authorHeadLineSocialMediaContainerGridLayout;

  public AuthorHeadLineBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView authorHeadLineAuthorImageView, @NonNull TextView authorHeadLineAuthorNameText, @NonNull TextView authorHeadLineAuthorRoleText, @NonNull TextView authorHeadLineAuthorBioText, @NonNull GridLayout authorHeadLineSocialMediaContainerGridLayout) {
    this.rootView = rootView;
    this.authorHeadLineAuthorImageView = authorHeadLineAuthorImageView;
    this.authorHeadLineAuthorNameText = authorHeadLineAuthorNameText;
    this.authorHeadLineAuthorRoleText = authorHeadLineAuthorRoleText;
    this.authorHeadLineAuthorBioText = authorHeadLineAuthorBioText;
    this.authorHeadLineSocialMediaContainerGridLayout = authorHeadLineSocialMediaContainerGridLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorHeadLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root stays detached and its layout attributes
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorHeadLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static AuthorHeadLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so root is the inflated LinearLayout. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.author_head_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorHeadLineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup. Example: if the image, name and role are found but the bio is
    // not, the break leaves id at R.id.author_head_line_author_bio_text, and the grid is never
    // looked up.
    missingId: {
      id = R.id.author_head_line_author_image_view;
      ShapeableImageView authorHeadLineAuthorImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadLineAuthorImageView == null) {
        break missingId;
      }

      id = R.id.author_head_line_author_name_text;
      TextView authorHeadLineAuthorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadLineAuthorNameText == null) {
        break missingId;
      }

      id = R.id.author_head_line_author_role_text;
      TextView authorHeadLineAuthorRoleText = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadLineAuthorRoleText == null) {
        break missingId;
      }

      id = R.id.author_head_line_author_bio_text;
      TextView authorHeadLineAuthorBioText = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadLineAuthorBioText == null) {
        break missingId;
      }

      id = R.id.author_head_line_social_media_container_grid_layout;
      GridLayout authorHeadLineSocialMediaContainerGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadLineSocialMediaContainerGridLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups pass, so a root of another
      // type throws ClassCastException at this point.
      return new AuthorHeadLineBinding((LinearLayout) rootView, authorHeadLineAuthorImageView, authorHeadLineAuthorNameText, authorHeadLineAuthorRoleText, authorHeadLineAuthorBioText, authorHeadLineSocialMediaContainerGridLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
