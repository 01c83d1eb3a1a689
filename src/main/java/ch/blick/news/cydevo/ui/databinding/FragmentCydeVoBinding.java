package ch.blick.news.cydevo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView;

/**
 * View binding for layout fragment_cyde_vo: holds the views that its callers use.
 */
public final class FragmentCydeVoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CydeVoControlsPlaceholderBinding controlsPlaceholder;

  @NonNull
  public final CydeVoErrorView errorView;

  @NonNull
  public final FrameLayout cydeVoContainer;

  @NonNull
  public final LoadingIndicatorView cydeVoLoadingIndicator;

  private FragmentCydeVoBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 pager,
      @NonNull CydeVoControlsPlaceholderBinding controlsPlaceholder,
      @NonNull CydeVoErrorView errorView,
      @NonNull FrameLayout cydeVoContainer,
      @NonNull LoadingIndicatorView cydeVoLoadingIndicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.controlsPlaceholder = controlsPlaceholder;
    this.errorView = errorView;
    this.cydeVoContainer = cydeVoContainer;
    this.cydeVoLoadingIndicator = cydeVoLoadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCydeVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cyde_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCydeVoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.controlsPlaceholder;
      View controlsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (controlsPlaceholder == null) {
        break missingId;
      }
      CydeVoControlsPlaceholderBinding binding_controlsPlaceholder = CydeVoControlsPlaceholderBinding.bind(controlsPlaceholder);

      id = R.id.errorView;
      CydeVoErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.cydeVoContainer;
      FrameLayout cydeVoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoContainer == null) {
        break missingId;
      }

      id = R.id.cydeVoLoadingIndicator;
      LoadingIndicatorView cydeVoLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoLoadingIndicator == null) {
        break missingId;
      }

      return new FragmentCydeVoBinding((FrameLayout) rootView, pager, binding_controlsPlaceholder, errorView, cydeVoContainer, cydeVoLoadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
