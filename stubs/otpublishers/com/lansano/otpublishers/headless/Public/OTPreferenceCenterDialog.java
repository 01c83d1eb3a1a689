// Stand-in for the consent platform SDK's preference centre (com.lansano.otpublishers.headless, not served): a plain
// dialog over the activity with a switch for each consent category the SDK stand-in stores, showing its stored
// consent; "Speichern" stores the choices through the SDK (updatePurposeConsent, then saveConsent, which announces
// them with the OTConsentUpdated broadcast) and closes.
package com.lansano.otpublishers.headless.Public;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class OTPreferenceCenterDialog extends DialogFragment {

    static final String TAG = "OTPreferenceCenter";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(requireContext());
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding / 2, padding, 0);
        List<SwitchCompat> switches = new ArrayList<>();
        for (String groupId : sdk.groupIds()) {
            SwitchCompat consentSwitch = new SwitchCompat(requireContext());
            consentSwitch.setText(groupId);
            consentSwitch.setChecked(sdk.getConsentStatusForGroupId(groupId) == 1);
            consentSwitch.setMinHeight(padding * 2);
            list.addView(consentSwitch);
            switches.add(consentSwitch);
        }
        ScrollView content = new ScrollView(requireContext());
        content.addView(list);
        return new AlertDialog.Builder(requireContext())
                .setTitle("Datenschutz-Einstellungen")
                .setView(content)
                .setPositiveButton("Speichern", (dialog, which) -> {
                    for (SwitchCompat consentSwitch : switches) {
                        sdk.updatePurposeConsent(consentSwitch.getText().toString(), consentSwitch.isChecked());
                    }
                    sdk.saveConsent("Preference Center - Confirm");
                })
                .create();
    }
}
