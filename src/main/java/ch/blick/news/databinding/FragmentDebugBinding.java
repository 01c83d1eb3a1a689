package ch.blick.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout fragment_debug: holds the views that its callers use.
 */
public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner debugThemeSpinner;

  @NonNull
  public final Toolbar debugToolbar;

  @NonNull
  public final MaterialButton debugClientIdCopyButton;

  @NonNull
  public final MaterialButton debugClientIdShareButton;

  @NonNull
  public final MaterialButton debugAbTestingQaModeButton;

  @NonNull
  public final MaterialButton debugPianoEnvironmentButton;

  @NonNull
  public final MaterialButton debugReloadAppButton;

  @NonNull
  public final MaterialButton debugLogsLogcatExportButton;

  @NonNull
  public final TextView debugClientIdText;

  @NonNull
  public final TextView debugOneSignalUserIdText;

  @NonNull
  public final SwitchCompat debugFollowMyTeamSwitch;

  @NonNull
  public final TextView debugLoggingEnabledText;

  @NonNull
  public final FrameLayout debugLogsLogcatRecordingLayout;

  @NonNull
  public final SwitchCompat debugLogsLogcatRecordingSwitch;

  @NonNull
  public final FrameLayout debugLogsLogcatExportLayout;

  @NonNull
  public final TextView debugPianoEnvironmentText;

  @NonNull
  public final SwitchCompat debugMenuTestSectionSwitch;

  @NonNull
  public final SwitchCompat debugGalviLinDebugModeSwitch;

  @NonNull
  public final SwitchCompat debugTrackingDebugViewSwitch;

  @NonNull
  public final TextView debugAbTestingQaModeText;

  private FragmentDebugBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner debugThemeSpinner,
      @NonNull Toolbar debugToolbar,
      @NonNull MaterialButton debugClientIdCopyButton,
      @NonNull MaterialButton debugClientIdShareButton,
      @NonNull MaterialButton debugAbTestingQaModeButton,
      @NonNull MaterialButton debugPianoEnvironmentButton,
      @NonNull MaterialButton debugReloadAppButton,
      @NonNull MaterialButton debugLogsLogcatExportButton,
      @NonNull TextView debugClientIdText,
      @NonNull TextView debugOneSignalUserIdText,
      @NonNull SwitchCompat debugFollowMyTeamSwitch,
      @NonNull TextView debugLoggingEnabledText,
      @NonNull FrameLayout debugLogsLogcatRecordingLayout,
      @NonNull SwitchCompat debugLogsLogcatRecordingSwitch,
      @NonNull FrameLayout debugLogsLogcatExportLayout,
      @NonNull TextView debugPianoEnvironmentText,
      @NonNull SwitchCompat debugMenuTestSectionSwitch,
      @NonNull SwitchCompat debugGalviLinDebugModeSwitch,
      @NonNull SwitchCompat debugTrackingDebugViewSwitch,
      @NonNull TextView debugAbTestingQaModeText) {
    this.rootView = rootView;
    this.debugThemeSpinner = debugThemeSpinner;
    this.debugToolbar = debugToolbar;
    this.debugClientIdCopyButton = debugClientIdCopyButton;
    this.debugClientIdShareButton = debugClientIdShareButton;
    this.debugAbTestingQaModeButton = debugAbTestingQaModeButton;
    this.debugPianoEnvironmentButton = debugPianoEnvironmentButton;
    this.debugReloadAppButton = debugReloadAppButton;
    this.debugLogsLogcatExportButton = debugLogsLogcatExportButton;
    this.debugClientIdText = debugClientIdText;
    this.debugOneSignalUserIdText = debugOneSignalUserIdText;
    this.debugFollowMyTeamSwitch = debugFollowMyTeamSwitch;
    this.debugLoggingEnabledText = debugLoggingEnabledText;
    this.debugLogsLogcatRecordingLayout = debugLogsLogcatRecordingLayout;
    this.debugLogsLogcatRecordingSwitch = debugLogsLogcatRecordingSwitch;
    this.debugLogsLogcatExportLayout = debugLogsLogcatExportLayout;
    this.debugPianoEnvironmentText = debugPianoEnvironmentText;
    this.debugMenuTestSectionSwitch = debugMenuTestSectionSwitch;
    this.debugGalviLinDebugModeSwitch = debugGalviLinDebugModeSwitch;
    this.debugTrackingDebugViewSwitch = debugTrackingDebugViewSwitch;
    this.debugAbTestingQaModeText = debugAbTestingQaModeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.debugThemeSpinner;
      Spinner debugThemeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (debugThemeSpinner == null) {
        break missingId;
      }

      id = R.id.debugToolbar;
      Toolbar debugToolbar = ViewBindings.findChildViewById(rootView, id);
      if (debugToolbar == null) {
        break missingId;
      }

      id = R.id.debugClientIdCopyButton;
      MaterialButton debugClientIdCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (debugClientIdCopyButton == null) {
        break missingId;
      }

      id = R.id.debugClientIdShareButton;
      MaterialButton debugClientIdShareButton = ViewBindings.findChildViewById(rootView, id);
      if (debugClientIdShareButton == null) {
        break missingId;
      }

      id = R.id.debugAbTestingQaModeButton;
      MaterialButton debugAbTestingQaModeButton = ViewBindings.findChildViewById(rootView, id);
      if (debugAbTestingQaModeButton == null) {
        break missingId;
      }

      id = R.id.debugPianoEnvironmentButton;
      MaterialButton debugPianoEnvironmentButton = ViewBindings.findChildViewById(rootView, id);
      if (debugPianoEnvironmentButton == null) {
        break missingId;
      }

      id = R.id.debugReloadAppButton;
      MaterialButton debugReloadAppButton = ViewBindings.findChildViewById(rootView, id);
      if (debugReloadAppButton == null) {
        break missingId;
      }

      id = R.id.debugLogsLogcatExportButton;
      MaterialButton debugLogsLogcatExportButton = ViewBindings.findChildViewById(rootView, id);
      if (debugLogsLogcatExportButton == null) {
        break missingId;
      }

      id = R.id.debugClientIdText;
      TextView debugClientIdText = ViewBindings.findChildViewById(rootView, id);
      if (debugClientIdText == null) {
        break missingId;
      }

      id = R.id.debugOneSignalUserIdText;
      TextView debugOneSignalUserIdText = ViewBindings.findChildViewById(rootView, id);
      if (debugOneSignalUserIdText == null) {
        break missingId;
      }

      id = R.id.debugFollowMyTeamSwitch;
      SwitchCompat debugFollowMyTeamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugFollowMyTeamSwitch == null) {
        break missingId;
      }

      id = R.id.debugLoggingEnabledText;
      TextView debugLoggingEnabledText = ViewBindings.findChildViewById(rootView, id);
      if (debugLoggingEnabledText == null) {
        break missingId;
      }

      id = R.id.debugLogsLogcatRecordingLayout;
      FrameLayout debugLogsLogcatRecordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLogsLogcatRecordingLayout == null) {
        break missingId;
      }

      id = R.id.debugLogsLogcatRecordingSwitch;
      SwitchCompat debugLogsLogcatRecordingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugLogsLogcatRecordingSwitch == null) {
        break missingId;
      }

      id = R.id.debugLogsLogcatExportLayout;
      FrameLayout debugLogsLogcatExportLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLogsLogcatExportLayout == null) {
        break missingId;
      }

      id = R.id.debugPianoEnvironmentText;
      TextView debugPianoEnvironmentText = ViewBindings.findChildViewById(rootView, id);
      if (debugPianoEnvironmentText == null) {
        break missingId;
      }

      id = R.id.debugMenuTestSectionSwitch;
      SwitchCompat debugMenuTestSectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuTestSectionSwitch == null) {
        break missingId;
      }

      id = R.id.debugGalviLinDebugModeSwitch;
      SwitchCompat debugGalviLinDebugModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugGalviLinDebugModeSwitch == null) {
        break missingId;
      }

      id = R.id.debugTrackingDebugViewSwitch;
      SwitchCompat debugTrackingDebugViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugTrackingDebugViewSwitch == null) {
        break missingId;
      }

      id = R.id.debugAbTestingQaModeText;
      TextView debugAbTestingQaModeText = ViewBindings.findChildViewById(rootView, id);
      if (debugAbTestingQaModeText == null) {
        break missingId;
      }

      return new FragmentDebugBinding((LinearLayout) rootView, debugThemeSpinner, debugToolbar, debugClientIdCopyButton, debugClientIdShareButton, debugAbTestingQaModeButton, debugPianoEnvironmentButton, debugReloadAppButton, debugLogsLogcatExportButton, debugClientIdText, debugOneSignalUserIdText, debugFollowMyTeamSwitch, debugLoggingEnabledText, debugLogsLogcatRecordingLayout, debugLogsLogcatRecordingSwitch, debugLogsLogcatExportLayout, debugPianoEnvironmentText, debugMenuTestSectionSwitch, debugGalviLinDebugModeSwitch, debugTrackingDebugViewSwitch, debugAbTestingQaModeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
