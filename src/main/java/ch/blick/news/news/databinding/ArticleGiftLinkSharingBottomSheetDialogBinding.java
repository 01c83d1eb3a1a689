package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout article_gift_link_sharing_bottom_sheet_dialog: holds the views that its callers use.
 */
public final class ArticleGiftLinkSharingBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView articleGiftLinkSharingBottomSheetDialogCloseImage;

  @NonNull
  public final MaterialButton articleGiftLinkSharingBottomSheetDialogCtaButton;

  @NonNull
  public final TextView articleGiftLinkSharingBottomSheetDialogSharesLeftText;

  @NonNull
  public final TextView articleGiftLinkSharingBottomSheetDialogDescription;

  @NonNull
  public final LoadingIndicatorView articleGiftLinkSharingBottomSheetDialogLoadingIndicator;

  @NonNull
  public final TextView articleGiftLinkSharingBottomSheetDialogFaqText;

  private ArticleGiftLinkSharingBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView articleGiftLinkSharingBottomSheetDialogCloseImage,
      @NonNull MaterialButton articleGiftLinkSharingBottomSheetDialogCtaButton,
      @NonNull TextView articleGiftLinkSharingBottomSheetDialogSharesLeftText,
      @NonNull TextView articleGiftLinkSharingBottomSheetDialogDescription,
      @NonNull LoadingIndicatorView articleGiftLinkSharingBottomSheetDialogLoadingIndicator,
      @NonNull TextView articleGiftLinkSharingBottomSheetDialogFaqText) {
    this.rootView = rootView;
    this.articleGiftLinkSharingBottomSheetDialogCloseImage = articleGiftLinkSharingBottomSheetDialogCloseImage;
    this.articleGiftLinkSharingBottomSheetDialogCtaButton = articleGiftLinkSharingBottomSheetDialogCtaButton;
    this.articleGiftLinkSharingBottomSheetDialogSharesLeftText = articleGiftLinkSharingBottomSheetDialogSharesLeftText;
    this.articleGiftLinkSharingBottomSheetDialogDescription = articleGiftLinkSharingBottomSheetDialogDescription;
    this.articleGiftLinkSharingBottomSheetDialogLoadingIndicator = articleGiftLinkSharingBottomSheetDialogLoadingIndicator;
    this.articleGiftLinkSharingBottomSheetDialogFaqText = articleGiftLinkSharingBottomSheetDialogFaqText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleGiftLinkSharingBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_gift_link_sharing_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleGiftLinkSharingBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleGiftLinkSharingBottomSheetDialogCloseImage;
      ImageView articleGiftLinkSharingBottomSheetDialogCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (articleGiftLinkSharingBottomSheetDialogCloseImage == null) {
        break missingId;
      }

      id = R.id.articleGiftLinkSharingBottomSheetDialogCtaButton;
      MaterialButton articleGiftLinkSharingBottomSheetDialogCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (articleGiftLinkSharingBottomSheetDialogCtaButton == null) {
        break missingId;
      }

      id = R.id.articleGiftLinkSharingBottomSheetDialogSharesLeftText;
      TextView articleGiftLinkSharingBottomSheetDialogSharesLeftText = ViewBindings.findChildViewById(rootView, id);
      if (articleGiftLinkSharingBottomSheetDialogSharesLeftText == null) {
        break missingId;
      }

      id = R.id.articleGiftLinkSharingBottomSheetDialogDescription;
      TextView articleGiftLinkSharingBottomSheetDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleGiftLinkSharingBottomSheetDialogDescription == null) {
        break missingId;
      }

      id = R.id.articleGiftLinkSharingBottomSheetDialogLoadingIndicator;
      LoadingIndicatorView articleGiftLinkSharingBottomSheetDialogLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (articleGiftLinkSharingBottomSheetDialogLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.articleGiftLinkSharingBottomSheetDialogFaqText;
      TextView articleGiftLinkSharingBottomSheetDialogFaqText = ViewBindings.findChildViewById(rootView, id);
      if (articleGiftLinkSharingBottomSheetDialogFaqText == null) {
        break missingId;
      }

      return new ArticleGiftLinkSharingBottomSheetDialogBinding((LinearLayout) rootView, articleGiftLinkSharingBottomSheetDialogCloseImage, articleGiftLinkSharingBottomSheetDialogCtaButton, articleGiftLinkSharingBottomSheetDialogSharesLeftText, articleGiftLinkSharingBottomSheetDialogDescription, articleGiftLinkSharingBottomSheetDialogLoadingIndicator, articleGiftLinkSharingBottomSheetDialogFaqText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
