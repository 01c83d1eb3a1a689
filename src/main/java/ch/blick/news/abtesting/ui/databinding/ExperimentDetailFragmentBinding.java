package ch.blick.news.abtesting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout experiment_detail_fragment: holds the views that its callers use.
 */
public final class ExperimentDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton featureSaveButton;

  @NonNull
  public final LinearLayout featureRules;

  @NonNull
  public final TextView featureDefaultValue;

  @NonNull
  public final TextView featureIsOn;

  @NonNull
  public final TextView featureRulesLabel;

  private ExperimentDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton featureSaveButton,
      @NonNull LinearLayout featureRules,
      @NonNull TextView featureDefaultValue,
      @NonNull TextView featureIsOn,
      @NonNull TextView featureRulesLabel) {
    this.rootView = rootView;
    this.featureSaveButton = featureSaveButton;
    this.featureRules = featureRules;
    this.featureDefaultValue = featureDefaultValue;
    this.featureIsOn = featureIsOn;
    this.featureRulesLabel = featureRulesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperimentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.experiment_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperimentDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featureSaveButton;
      MaterialButton featureSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (featureSaveButton == null) {
        break missingId;
      }

      id = R.id.featureRules;
      LinearLayout featureRules = ViewBindings.findChildViewById(rootView, id);
      if (featureRules == null) {
        break missingId;
      }

      id = R.id.featureDefaultValue;
      TextView featureDefaultValue = ViewBindings.findChildViewById(rootView, id);
      if (featureDefaultValue == null) {
        break missingId;
      }

      id = R.id.featureIsOn;
      TextView featureIsOn = ViewBindings.findChildViewById(rootView, id);
      if (featureIsOn == null) {
        break missingId;
      }

      id = R.id.featureRulesLabel;
      TextView featureRulesLabel = ViewBindings.findChildViewById(rootView, id);
      if (featureRulesLabel == null) {
        break missingId;
      }

      return new ExperimentDetailFragmentBinding((LinearLayout) rootView, featureSaveButton, featureRules, featureDefaultValue, featureIsOn, featureRulesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
