// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): helpers of its screens; here, the text
// alignment ("left", "center", "right") as a View.TEXT_ALIGNMENT_* value.
package com.lansano.otpublishers.headless.UI.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent;
import com.lansano.otpublishers.headless.Internal.Event.EventList;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

public final class OTUIUtils {

    public OTUIUtils() {
    }

    public static int getTextAlign(String textAlign) {
        if ("center".equalsIgnoreCase(textAlign)) {
            return View.TEXT_ALIGNMENT_CENTER;
        }
        if ("right".equalsIgnoreCase(textAlign)) {
            return View.TEXT_ALIGNMENT_TEXT_END;
        }
        return View.TEXT_ALIGNMENT_TEXT_START;
    }

    /** Night mode when the app enabled the dark mode for the SDK's screens, else day mode. */
    public static int getUiMode(Context context, OTConfiguration configuration) {
        return configuration != null && configuration.isDarkModeEnabled()
                ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
    }

    public static void setTextAlignment(TextView textView, int textAlignment) {
        textView.setTextAlignment(textAlignment);
    }

    /** The bottom sheet opens fully expanded. */
    public void adjustDialogSize(Activity activity, BottomSheetDialog dialog) {
        if (dialog != null) {
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setHtmlText(Context context, TextView textView, String html) {
        textView.setText(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public void addEvent(ConsentEvent event, EventList eventList) {
        if (eventList != null) {
            eventList.add(event);
        }
    }

    /** Tints the switch's thumb and track with the given colours (an empty colour leaves its part as it is). */
    public void setSwitchColor(Context context, SwitchCompat switchCompat, String thumbColor, String trackColor) {
        if (thumbColor != null && !thumbColor.isEmpty() && switchCompat.getThumbDrawable() != null) {
            switchCompat.getThumbDrawable().setTint(Color.parseColor(thumbColor));
        }
        if (trackColor != null && !trackColor.isEmpty() && switchCompat.getTrackDrawable() != null) {
            switchCompat.getTrackDrawable().setTint(Color.parseColor(trackColor));
        }
    }

    public View getOTView(Context context, LayoutInflater inflater, ViewGroup container, int layoutId) {
        return inflater.inflate(layoutId, container, false);
    }
}
